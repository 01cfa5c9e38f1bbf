/*
 * Keeps the list of Exchangge rows built from the trophies, updates a row's quantity and
 * recomputes the total for the view. It then sends the whole selection to the server. save turns
 * each row into a Wawa and passes them to change. change serializes them as a JSON array and
 * enqueues the coin or points request. responseCallback turns the server reply into a single
 * showMessage call on the view.
 */
package com.welbedor.xbwawa.trophy.Exchange;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.trophy.net_result.ExchangeResult;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangePresenter  extends MvpNullObjectBasePresenter<ExchanggeView>
{
    private List<Exchangge> exchangges;
    private Call<ExchangeResult> call;
    /**
     * When the response body is null, nothing is shown and the screen stays open. A network
     * failure shows the busy hint.
     */
    private Callback<ExchangeResult> responseCallback=new Callback<ExchangeResult>() {
        @Override
        public void onResponse(Call<ExchangeResult> call, Response<ExchangeResult> response) {
            // Only errcode 0 is a success; otherwise the server's message is shown.
            if (response.body() != null && response.body().getErrcode() == 0)
                getView().showMessage(MyApplication.getContext().getString(R.string.Exchange_success));
            else if (response.body() != null)
                getView().showMessage(response.body().getErrmsg());
        }

        @Override
        public void onFailure(Call<ExchangeResult> call, Throwable t) {
            getView().showMessage(MyApplication.getContext().getString(R.string.server_busy_hint));
        }
    };
    public void change(ExchangeWawa obj,int type)
    {
        Gson gson=new Gson();
        JsonParser jsonParser=new JsonParser();
        // Gson writes ExchangeWawa as {"good_arr":[...]}, and only the array text is kept. For
        // example, it sends [{"goodid":"7","num":2}].
        String gobj=jsonParser.parse(gson.toJson(obj)).getAsJsonObject().getAsJsonArray("good_arr").toString();

        if (type==2)
        {
            call=NetClient.getNetClient().getTrophyApi().exchangeCoins(UserSaveDate.getSaveDate().getDate("account"),gobj
                    , UserSaveDate.getSaveDate().getDate("jwt"));
        }
        if (type==1)
        {
            call=NetClient.getNetClient().getTrophyApi().exchange(UserSaveDate.getSaveDate().getDate("account"),gobj
                    , UserSaveDate.getSaveDate().getDate("jwt"));
        }
        // The request runs asynchronously, and its result reaches the view through
        // responseCallback.
        call.enqueue(responseCallback);
    }
    public void setExchanges(List<Trophy> trophies)
    {
        // Creates a new list each time and sets each item's quantity to 1.
        exchangges=new ArrayList<>();
        for (Trophy trophy:trophies)
        {
            exchangges.add(new Exchangge(trophy));
        }
    }
    public List<Exchangge> getExchangges()
    {
        return exchangges;
    }

    public void changeExchangges(Exchangge exchangge,int num,String type)
    {
        try {
            // Exchangge does not override equals, so indexOf finds the very row object the view
            // holder passed in.
            exchangge = exchangges.get(exchangges.indexOf(exchangge));
            exchangge.setInitQuantity(num);
            int n=0;
            // Recomputes the total over all rows, not just the changed one. For example, with type
            // "1", points 10 at quantity 2 and 5 at quantity 1 give 25. Any type other than "1"
            // uses coin prices.
            for (Exchangge e : exchangges) {
                int m=1;
                if ("1".equals(type)) {
                    m = e.getInitQuantity() * e.getTrophy().getExchange_integral();
                } else {
                    m = e.getInitQuantity() * e.getTrophy().getChange_coins();
                }
                n += m;
            }
            getView().chanage(n);
        }catch (Exception e)
        {
        }
    }

    public void save(int type)
    {
        List<Wawa> wawa=new ArrayList<>();
        for (Exchangge exchangge:exchangges)
        {
            wawa.add(new Wawa(exchangge.getTrophy().getGood_id(),exchangge.getInitQuantity()));
        }
        change(new ExchangeWawa(wawa),type);
    }
}
