/*
 * Forwards message-list, mark-status and delete requests from a view to MessageModel and routes
 * each asynchronous reply back to that view. Each of the three methods builds an ApiCallBack. Its
 * onSuccess calls a view method specific to that request, and its onFailure calls the shared
 * onFail with the error text. Every callback checks getView() for null before using it, so a reply
 * that arrives while no view is held is dropped.
 */
package com.welbedor.xbwawa.message.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.message.bean.MessageBean;
import com.welbedor.xbwawa.message.mvp.contract.MessageContract;
import com.welbedor.xbwawa.message.mvp.model.MessageModel;
import com.welbedor.xbwawa.network.ApiCallBack;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.View>
        implements MessageContract.Presenter {

    /**
     * Created once in the constructor and used for every request. The presenter never replaces it.
     */
    private MessageModel model;

    public MessagePresenter(MessageContract.View view) {
        super(view);
        model = new MessageModel();
    }

    @Override
    public void getMsgList(String token, String page) {
        // The page value is passed through as a string, and the whole list from a success goes to
        // the view unchanged.
        model.getMsgList(token, page, new ApiCallBack<List<MessageBean>>() {
            @Override
            protected void onSuccess(List<MessageBean> data, String msg) {
                if (getView() != null) {
                    getView().ongetMsgListSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }

    @Override
    public void updateMsgStatus(String msgId, String token) {
        model.updateMsgStatus(msgId, token, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null) {
                    // Only the server's message text reaches the view; the data object is ignored.
                    getView().onupdateMsgStatus(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }

    @Override
    public void deleteMsg(String msgId, String token) {
        model.deleteMsg(msgId, token, new ApiCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null) {
                    // As with the status update, the view gets the reply message, not the data.
                    getView().deleteMsg(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }

}
