/*
 * Defines the main screen's view, presenter and model roles using two callback styles. getInDex
 * and getInDexList return parsed results through a typed ApiCallBack. The config, contact,
 * score_or_coin and virtual machine calls use CustomApiCallBack, and raw okhttp bodies reach the
 * view, so parsing happens above the model. Presenter methods take no callbacks and pair with
 * model methods of the same name, except get_configs, which has two model counterparts.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

import com.welbedor.xbwawa.main.net_result.UserData;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.CustomApiCallBack;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.bean.MainFragmentBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface MainFragmentContract {

    interface View {
        void getInDexSuccess(List<MainFragmentBean.NoticeBean> notices, List<MainFragmentBean.MacListBean> recommendationDoll_bottom_Beans,List<MainFragmentBean.NavArrBean> top_three_beans);
        void JushInit();
        void getUserInfoSuccess(UserInfoBean userInfoBean);
        void onFail(String msg);
        void setBanner(List<MainFragmentBean.NoticeBean> notices);
        void getInDexListSuccess(List<FreeBean> freeBeanList);
        void onGetInDexListFail();

        void showRedBag(int redCount);

        void showAllDialog();

        /**
         * Carries every field a dialog needs in one flat call, ending with the UserData, so each
         * caller must supply all the positional arguments in this exact order.
         */
        void addAllDialog(int type,String msgString1,String msgString2,int flag_diu,String baseType,int redCount,int coinCount1,String link_url,String local_url
                ,String qq_str,String phone_str1,String email_str1,int qq_art_order,int phone_art_order,int email_art_order
                ,int local_art_order,String QQ_GROUP_NUM,String WX_GROUP_NUM,int dialog_flag,UserData userData);

        void loadmusic(UserData userData);

        /**
         * Receives the unread body, which okhttp lets a reader consume only once, so only one
         * place should read it.
         */
        void get_configs_version_Success(ResponseBody response);

        void get_phoneAndEmail_Success(String qq_str,String phone_str1,String email_str1,String phone_str,String email_str,String number_str1);

        /**
         * Receives the whole Retrofit Response rather than just the body, so the status code and
         * headers stay available to the view.
         */
        void getAllVirtualMachines(Response<ResponseBody> responseBodyResponse);
    }

    interface Presenter {

        void getInDex(String jwt);

        void getInDexList(String type, String jwt, String platform);

        void get_configs(String version);

        void get_phoneAndEmail();

        void score_or_coin();

        void getAllVirtualMachines(String nowVersion,String token);
    }

    interface Model {

        void getInDex(String jwt, ApiCallBack<MainFragmentBean> apiCallBack);

        void getInDexList(String type, String jwt, String platform, ApiCallBack<List<FreeBean>> apiCallBack);

        void get_configs_version(String version, CustomApiCallBack apiCallBack);

        /**
         * MainFragmentModel issues the same get_configs request here as in get_configs_version;
         * the only difference is the callback the caller passes.
         */
        void get_configs_downloadUrl(String version, CustomApiCallBack apiCallBack);

        void get_phoneAndEmail(CustomApiCallBack apiCallBack);

        void score_or_coin(CustomApiCallBack apiCallBack);

        void getAllVirtualMachines(String nowVersion,String token, CustomApiCallBack apiCallBack);
    }
}
