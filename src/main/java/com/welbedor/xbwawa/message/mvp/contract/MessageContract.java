/*
 * Declares the three roles of the message screen: the Presenter takes list, read-status and delete
 * requests, the Model runs them and reports through ApiCallBack, and the View receives a list or a
 * message text. Accounts, pages and ids all pass as strings.
 */
package com.welbedor.xbwawa.message.mvp.contract;

import com.welbedor.xbwawa.message.bean.MessageBean;
import com.welbedor.xbwawa.network.ApiCallBack;

import java.util.List;

public interface MessageContract {
    public  interface View {
        public void ongetMsgListSuccess(List<MessageBean> listBeans);

        public void onupdateMsgStatus(String msg);

        public void deleteMsg(String msg);

        public void onFail(String msg);


    }

    public interface  Model{
        public void getMsgList(String account, String page, ApiCallBack<List<MessageBean>> callback);

        public void updateMsgStatus(String account,String msgId, ApiCallBack callback);

        public void deleteMsg(String account,String msgId, ApiCallBack callback);


    }

    public interface Presenter {
        public void getMsgList(String account, String page);

        public void updateMsgStatus(String account,String msgId);

        public void deleteMsg(String account,String msgId);
    }
}
