/*
 * Sends address add, edit, list and delete requests through one pipeline. Each public method calls
 * requestAddress with a type code, which builds a params map and sets queryParams, and the
 * switchMap hands that map to repository.fetchAddress. All four operations share addressResult, so
 * observers see whichever request was sent last. setValue means these methods must run on the main
 * thread.
 */
package com.renviren.viewModel.address;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.librepository.api.Resource;

import app.data.repository.AddressRepository;

import java.util.HashMap;
import java.util.Map;

public class AddressViewModel extends BaseViewModel {

    //获取地址
    public AddressRepository repository;
    public MutableLiveData<Map<String,Object>> queryParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<AddressEntity>>> addressResult =
            Transformations.switchMap(queryParams, params->{
                return repository.fetchAddress(params);
            });

    public void deleteAddress(int addressId){
        requestAddress("",addressId,"","",4);
    }

    public LiveData<Resource<BaseResult<AddressEntity>>> getAddressResult() {
        return addressResult;
    }

    public void fetchAddresses(){
        requestAddress("",-1,"","",3);
    }

    public void editAddress(String address,int addressId,String name,String tel){
        requestAddress(address,addressId,name,tel,2);
    }

    public void addAddress(String address,String name,String tel){
        requestAddress(address,-1,name,tel,1);
    }

    /**
     * The wrappers use these type codes: 1 add, 2 edit, 3 list, 4 delete. Empty strings and a
     * negative addressId are left out, so deleteAddress(12) sends only type 4, userId and id 12.
     */
    public void requestAddress(String address,int addressId,String name,String tel,int type){
        long userId = getUserId();
        // With no logged-in user (a negative id), nothing is emitted and the observer gets no
        // result.
        if(userId<0) return;
        Map<String,Object> params = new HashMap<>();
        params.put("type",type);
        params.put("userId",userId);
        if(!TextUtils.isEmpty(address)) params.put("address",address);
        if(addressId>=0) params.put("id",addressId);
        if(!TextUtils.isEmpty(name)) params.put("name",name);
        if(!TextUtils.isEmpty(tel)) params.put("tel",tel);
        queryParams.setValue(params);
    }
}
