/*
 * Mosby MVP screen. The presenter holds the address list that show reads and handles fetching,
 * setting the default, updating and deleting. Adding a new address is the exception: this activity
 * calls the address API directly and then fetches the list again. The view methods seleAddress,
 * change, dele and ischeck turn a chosen address into a presenter call or the edit dialog.
 */
package com.welbedor.xbwawa.delivery_address.checkadress;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.delivery_address.checkadress.adapter.AdressAdapter;
import com.welbedor.xbwawa.delivery_address.net_result.Address;
import com.welbedor.xbwawa.delivery_address.net_result.BaseResult;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.UserSaveDate;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address book: lists the addresses, sets the default, edits, deletes and adds. Tapping a row makes
 * it the default and closes the screen, so the caller's next get_default_addr returns it.
 */
public class CheckAddressActivity extends MvpActivity<CheckAddressView, CheckAddressPresenter> implements CheckAddressView {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Rebuilt by show on every fetch; dataChange refreshes whichever adapter is current.
     */
    private AdressAdapter adressAdapter;
    /**
     * Set when a row was tapped; the screen closes once the new default is confirmed.
     */
    private boolean selecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_address);
        // The toolbar's navigation icon finishes the screen, the same as the back key.
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, getString(R.string.shippingAddress),
                getResources().getDrawable(R.drawable.icon_white_back_h), new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        finish();
                    }
                });
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog(null);
            }
        });
        // First fetch; the rows appear once show runs with the presenter's list.
        getPresenter().getAddress();
    }

    @Override
    public CheckAddressPresenter createPresenter() {
        return new CheckAddressPresenter();
    }

    @Override
    public void show() {
        // Each fetch gives the presenter a new list, so the adapter is rebuilt around it.
        adressAdapter = new AdressAdapter(getPresenter().addresses(), this, this);
        recyclerView.setAdapter(adressAdapter);
    }

    @Override
    public void seleAddress(Address address) {
        // An address whose state is 1 closes the screen without any request; any other address is
        // first made the default.
        if (address.getState() == 1) {
            finish();
            return;
        }
        // The flag is never cleared, so after a row tap any later dataChange also closes the
        // screen.
        selecting = true;
        getPresenter().setDefault(address);
    }

    @Override
    public void dele(Address address) {
        getPresenter().dele(address);
    }

    @Override
    public void disProgess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgessView() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataChange() {
        // Refreshes the rows in place, so the presenter must have changed the same list object
        // that show handed to the adapter; otherwise the rows stay stale.
        adressAdapter.notifyDataSetChanged();
        if (selecting) {
            finish();
        }
    }

    @Override
    public void change(Address address) {
        editDialog(address);
    }

    @Override
    public void ischeck(Address address) {
        // Unlike seleAddress, this does not set selecting, so the screen stays open and only the
        // rows refresh, unless a row was tapped earlier.
        getPresenter().setDefault(address);
    }

    /**
     * Edits the given address, or adds a new one when address is null.
     */
    private void editDialog(final Address address) {
        // Inflated with no parent because the dialog supplies the window.
        final View view = getLayoutInflater().inflate(R.layout.dialog_edit_address, null);
        final EditText etName = view.findViewById(R.id.et_name);
        final EditText etTel = view.findViewById(R.id.et_tel);
        final EditText etAddr = view.findViewById(R.id.et_addr);
        // Editing pre-fills the three fields; adding starts with them empty.
        if (address != null) {
            etName.setText(address.getName());
            etTel.setText(address.getTel());
            etAddr.setText(address.getAddr());
        }
        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.confirm_hint, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The three texts are sent as typed; nothing here checks them before the
                        // request.
                        String name = etName.getText().toString();
                        String tel = etTel.getText().toString();
                        String addr = etAddr.getText().toString();
                        // For an add, addAddress hides the spinner again on both success and
                        // failure.
                        showProgessView();
                        if (address != null) {
                            getPresenter().update(address, name, tel, addr);
                        } else {
                            addAddress(name, tel, addr);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void addAddress(String name, String tel, String addr) {
        // Parameter order is account, addr, name, tel, jwt, with account and jwt read from the
        // stored login.
        NetClient.getNetClient().getAddressApi().addAddress(UserSaveDate.getSaveDate().getDate("account"), addr, name, tel,
                UserSaveDate.getSaveDate().getDate("jwt")).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The spinner is hidden before the result is checked, so a rejected add also ends
                // it.
                disProgess();
                // Only errcode 0 counts as added; the whole list is then fetched again rather than
                // the entry being inserted locally. Any other reply leaves the list unchanged and
                // shows no message.
                if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                    getPresenter().getAddress();
                }
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // A network failure only hides the spinner; the dialog has already closed, so the
                // typed values are lost.
                disProgess();
            }
        });
    }
}
