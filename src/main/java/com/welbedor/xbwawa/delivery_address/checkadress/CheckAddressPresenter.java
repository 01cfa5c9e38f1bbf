/*
 * Keeps the user's delivery address list from the server and drives the list screen through
 * CheckAddressView. getAddress loads the list for the stored "account" value. dele, setDefault and
 * update each send one request, and their callbacks act only on an HTTP success with a non-null
 * body and errcode 0: they patch the local list or reload it, then tell the view to redraw. The
 * index field links a request to its callback, because dele and setDefault store the clicked
 * entry's position and the callbacks read it later.
 */
package com.welbedor.xbwawa.delivery_address.checkadress;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.delivery_address.net_result.Address;
import com.welbedor.xbwawa.delivery_address.net_result.BaseResult;
import com.welbedor.xbwawa.delivery_address.net_result.GetAddress;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAddressPresenter extends MvpNullObjectBasePresenter<CheckAddressView> {
    /**
     * Each Call field holds the latest request of its kind, and a new request overwrites the
     * reference.
     */
    private Call<GetAddress> getAddressCall;
    private Call<BaseResult> delete;
    private Call<BaseResult> setDefault;
    private Call<BaseResult> update;
    /**
     * Null until the first successful load. addresses() hands out this same object, so the
     * in-place changes below reach whoever holds it.
     */
    private List<Address> address;
    private Callback<GetAddress> getAddressCallback = new Callback<GetAddress>() {
        @Override
        public void onResponse(Call<GetAddress> call, Response<GetAddress> response) {
            if (response.isSuccessful()){
                if (response.body()!= null){
                    // Any other errcode, like onFailure, leaves the previous list and the view
                    // unchanged.
                    if (response.body().getErrcode()==0){
                        // The list reference is replaced rather than refilled, so a caller still
                        // holding the old list from addresses() keeps the old entries.
                        address = response.body().getAddresses();
                        getView().show();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<GetAddress> call, Throwable t) {

        }
    };
    private Callback<BaseResult> deleteCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            // The progress view is dismissed before any check, so it closes on server errors as
            // well as on success.
            getView().disProgess();
            if (response.isSuccessful()){
                if (response.body()!=null){
                    if (response.body().getErrcode()==0){
                        // Removes by the int position that dele stored. For example, deleting the
                        // third entry stores 2 and removes element 2.
                        address.remove(index);
                        getView().dataChange();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };
    private Callback<BaseResult> updateCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful()){
                if (response.body()!=null){
                    if (response.body().getErrcode()==0){
                        // A successful edit reloads the whole list instead of patching one entry,
                        // so the screen is refreshed through show() rather than dataChange().
                        getAddress();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };
    private Callback<BaseResult> defaultCallback= new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful()){
                if (response.body()!=null){
                    if (response.body().getErrcode()==0){
                        // Clears state on every entry and then sets 1 on the chosen one, so
                        // exactly one entry is the default. With three entries and index 1, the
                        // states become 0, 1, 0.
                        for (Address address1: address){
                            address1.setState(0);
                        }
                        address.get(index).setState(1);
                        getView().dataChange();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };

    public void getAddress(){
        // The stored "account" value is the only key sent, and the reply arrives in
        // getAddressCallback.
        getAddressCall = NetClient.getNetClient()
                .getAddressApi()
                .getAddress(UserSaveDate.getSaveDate().getDate("account"));
        getAddressCall.enqueue(getAddressCallback);
        Log.i("ypz",getAddressCall.request().url().toString());
    }
    /**
     * Found with indexOf, which falls back to identity because Address does not override equals.
     * The argument must therefore be an object from this same list.
     */
    private int index;
    public List<Address> addresses(){
        return address;
    }
    public void dele(Address address) {
        index = addresses().indexOf(address);
        delete = NetClient.getNetClient()
                .getAddressApi()
                .deleteAddress(UserSaveDate.getSaveDate().getDate("account"), address.getAddr_id());
        delete.enqueue(deleteCallback);
        getView().showProgessView();
    }
    public void setDefault(Address address){
        getView().showProgessView();
        index = addresses().indexOf(address);
        setDefault = NetClient.getNetClient()
                .getAddressApi()
                .setDefaultAddress(UserSaveDate.getSaveDate().getDate("account"), address.getAddr_id());
        setDefault.enqueue(defaultCallback);



    }
    /**
     * Also sends the stored "jwt" value. The text arguments go in as address, name, phone,
     * matching the query order declared in AddressApi.
     */
    public void update(Address address, String name,String phone,String aress) {
        update = NetClient.getNetClient()
                .getAddressApi()
                .updateAddress(UserSaveDate.getSaveDate().getDate("account"),address.getAddr_id(),aress,name,phone
                        , UserSaveDate.getSaveDate().getDate("jwt"));
        update.enqueue(updateCallback);

    }
}
