package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReadBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View A;

    @NonNull
    public final android.view.View B;

    @NonNull
    public final android.view.View C;

    @NonNull
    public final android.widget.TextView D;

    @NonNull
    public final android.view.View E;

    @NonNull
    public final android.view.View F;

    @NonNull
    public final com.renviren.widget.reader.PageView G;

    @NonNull
    public final android.widget.TextView H;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView I;

    @NonNull
    public final android.widget.SeekBar J;

    @NonNull
    public final android.widget.SeekBar K;

    @NonNull
    public final android.widget.SeekBar L;

    @NonNull
    public final android.widget.TextView M;

    @NonNull
    public final android.widget.TextView N;

    @NonNull
    public final android.widget.TextView P;

    @NonNull
    public final android.widget.TextView Q;

    @NonNull
    public final android.widget.TextView R;

    @NonNull
    public final android.widget.TextView S;

    @NonNull
    public final android.widget.TextView T;

    @NonNull
    public final android.view.View U;

    @NonNull
    public final android.view.View V;

    @NonNull
    public final android.widget.TextView W;

    @NonNull
    public final android.widget.TextView X;

    @NonNull
    public final android.view.View a;

    @NonNull
    public final android.view.View b;

    @NonNull
    public final android.view.View c;

    @NonNull
    public final android.widget.TextView d;

    @NonNull
    public final android.widget.TextView e;

    @NonNull
    public final android.widget.TextView f;

    @NonNull
    public final android.widget.TextView g;

    @NonNull
    public final android.widget.TextView h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.widget.TextView j;

    @NonNull
    public final android.widget.ImageView l;

    @NonNull
    public final android.widget.ImageView m;

    @NonNull
    public final android.widget.ImageView n;

    @NonNull
    public final android.widget.ImageView o;

    @NonNull
    public final android.widget.ImageView p;

    @NonNull
    public final android.widget.ImageView q;

    @NonNull
    public final android.widget.ImageView r;

    @NonNull
    public final android.widget.ImageView s;

    @NonNull
    public final android.widget.ImageView t;

    @NonNull
    public final android.widget.ImageView u;

    @NonNull
    public final android.widget.ImageView v;

    @NonNull
    public final android.widget.ImageView w;

    @NonNull
    public final android.widget.ImageView x;

    @NonNull
    public final android.widget.TextView y;

    @NonNull
    public final android.widget.TextView z;

    protected ActivityReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View A,
            android.view.View B,
            android.view.View C,
            android.widget.TextView D,
            android.view.View E,
            android.view.View F,
            com.renviren.widget.reader.PageView G,
            android.widget.TextView H,
            androidx.recyclerview.widget.RecyclerView I,
            android.widget.SeekBar J,
            android.widget.SeekBar K,
            android.widget.SeekBar L,
            android.widget.TextView M,
            android.widget.TextView N,
            android.widget.TextView P,
            android.widget.TextView Q,
            android.widget.TextView R,
            android.widget.TextView S,
            android.widget.TextView T,
            android.view.View U,
            android.view.View V,
            android.widget.TextView W,
            android.widget.TextView X,
            android.view.View a,
            android.view.View b,
            android.view.View c,
            android.widget.TextView d,
            android.widget.TextView e,
            android.widget.TextView f,
            android.widget.TextView g,
            android.widget.TextView h,
            android.widget.TextView i,
            android.widget.TextView j,
            android.widget.ImageView l,
            android.widget.ImageView m,
            android.widget.ImageView n,
            android.widget.ImageView o,
            android.widget.ImageView p,
            android.widget.ImageView q,
            android.widget.ImageView r,
            android.widget.ImageView s,
            android.widget.ImageView t,
            android.widget.ImageView u,
            android.widget.ImageView v,
            android.widget.ImageView w,
            android.widget.ImageView x,
            android.widget.TextView y,
            android.widget.TextView z) {
        super(_bindingComponent, _root, _localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
        this.N = N;
        this.P = P;
        this.Q = Q;
        this.R = R;
        this.S = S;
        this.T = T;
        this.U = U;
        this.V = V;
        this.W = W;
        this.X = X;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityReadBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_read, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
