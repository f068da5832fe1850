package app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xy51.libcommon.bean.material.MaterialInfo;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.ui.dialog.FollowCallback;

/**
 * A found material: its picture and name, its author (tap to open the author's card, follow
 * button), and the buttons to add it to "mine" or to use it.
 */
public class DialogMaterialFollow extends Dialog implements FollowCallback {

    public interface Listener {
        void addMaterial(SourceMaterialListBean material);

        void useMaterial(SourceMaterialListBean material, boolean share);

        void openUserCard(long userId);

        void onAuthorIdChanged(long userId);
    }

    private final ImageView ivMaterial;
    private final TextView tvName, tvAuthor, tvFollow, tvAdd, tvUse;
    private Listener listener;
    private MaterialInfo info;
    private SourceMaterialListBean material;

    public DialogMaterialFollow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        ivMaterial = new ImageView(context);
        root.addView(ivMaterial, new LinearLayout.LayoutParams(300, 300));
        tvName = addText(root);
        tvAuthor = addText(root);
        tvFollow = addText(root);
        tvAdd = addText(root);
        tvAdd.setText("添加到我的");
        tvUse = addText(root);
        tvUse.setText("使用");
        setContentView(root);
        tvAuthor.setOnClickListener(v -> {
            if (listener != null && info != null && info.authorUserInfo != null) {
                listener.openUserCard(info.authorUserInfo.id);
                dismiss();
            }
        });
        tvFollow.setOnClickListener(v -> {
            if (listener != null && info != null && info.authorUserInfo != null) {
                listener.onAuthorIdChanged(info.authorUserInfo.id);
            }
        });
        tvAdd.setOnClickListener(v -> {
            if (listener != null && material != null) listener.addMaterial(material);
            dismiss();
        });
        tvUse.setOnClickListener(v -> {
            if (listener != null && material != null) listener.useMaterial(material, false);
            dismiss();
        });
    }

    private TextView addText(LinearLayout root) {
        TextView tv = new TextView(getContext());
        tv.setPadding(0, 20, 0, 20);
        root.addView(tv);
        return tv;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMaterial(MaterialInfo info, SourceMaterialListBean material) {
        this.info = info;
        this.material = material;
        tvName.setText(material == null ? "" : material.name);
        if (material != null) Glide.with(getContext()).load(material.url).into(ivMaterial);
        MaterialInfo.UserInfo author = info == null ? null : info.authorUserInfo;
        tvAuthor.setText(author == null ? "" : author.nickname);
        // No follow button for one's own material or an author already followed.
        boolean canFollow = info != null && author != null && info.userSelf != 1 && info.followFlag != 1;
        tvFollow.setText("关注");
        tvFollow.setVisibility(canFollow ? View.VISIBLE : View.GONE);
        tvAdd.setVisibility(info != null && info.userMaterialFlag == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFollowed() {
        if (info != null) info.followFlag = 1;
        tvFollow.setText("已关注");
        tvFollow.setVisibility(View.GONE);
    }
}
