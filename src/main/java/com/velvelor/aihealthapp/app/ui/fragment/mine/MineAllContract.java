/*
 * Defines the contract between this package's views and their presenter. Presenter methods start
 * requests for devices, profile and relation details, orders, tasks, versions, feedback and
 * payments, and mView declares callbacks named after them. Every method has an empty default body,
 * so an implementation overrides only the operations it uses and the rest do nothing. Presenter
 * methods receive the ApiService, and usually a language and a token, as arguments instead of
 * holding them.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine;

import android.app.Activity;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.BleMacAddress;
import com.velvelor.aihealthapp.modle.bean.DeviceList;
import com.velvelor.aihealthapp.modle.bean.MyActives;
import com.velvelor.aihealthapp.modle.bean.MyTaskData;
import com.velvelor.aihealthapp.modle.bean.RechangeData;
import com.velvelor.aihealthapp.modle.bean.RechargeData;
import com.velvelor.aihealthapp.modle.bean.RelationDetail;
import com.velvelor.aihealthapp.modle.bean.VersonData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.weixin.WeiXinPay;

import java.io.File;
import java.util.ArrayList;

public interface MineAllContract {

    /**
     * Callbacks come in Success/Fail pairs, and each failure carries a message string;
     * showBleOpenSuccess alone has no failure counterpart.
     */
    interface mView extends BaseContract.BaseView {
        /**
         * Pairs with postCheckBluetooth, the one presenter method that takes an Activity and no
         * ApiService.
         */
        default void showBleOpenSuccess(boolean isOpen){};

        default void showActivesSuccess(ArrayList<MyActives> actives){};

        default void showActivesFail(String msg){};

        default void showDetailsSuccess(MemberInfo myDetailData){};

        default void showDetailsFail(String msg){};

        default void showRelationDetailsSuccess(RelationDetail detail){};

        default void showRelationDetailsFail(String msg){};

        default void showIsBindDevSuccess(int data){};

        default void showIsBindDevFail(String msg){};

        default void showMyDevSuccess(DeviceList myDevices){};

        default void showMyDevFail(String msg){};

        default void showBindDevSuccess(){};

        default void showBindDevFail(String msg){};

        default void showLoginCodeSuccess(){};

        default void showLoginCodeFail(String msg){};

        default void showUnBindDevSuccess(){};

        default void showUnBindDevFail(String msg){};

        default void showBleMacSuccess(BleMacAddress macAddress){};

        default void showBleMacFail(String msg){};

        default void showVersonSuccess(VersonData versonData){};

        default void showVersonFail(String msg){};

        default void showOpinionSuccess(){};

        default void showOpinionFail(String msg){};

        /**
         * The names are close but the beans differ: showOrderSuccess carries RechargeData, while
         * showRechangeSuccess carries RechangeData.
         */
        default void showOrderSuccess(ArrayList<RechargeData> data){};

        default void showOrderFail(String msg){};

        default void showRechangeSuccess(ArrayList<RechangeData> rechangeData){};

        default void showRechangeFail(String msg){};

        default void showisSignSuccess(int data){};

        default void showisSignFail(String msg){};

        default void showSignSuccess(){};

        default void showSignFail(String msg){};

        default void showTaskSuccess(ArrayList<MyTaskData> data){};

        default void showTaskFail(String msg){};

        default void showHuaSCountSuccess(int count){};

        default void showHuaSCountFail(String msg){};

        /**
         * The WeiXin callbacks deliver a WeiXinPay object, while the ZhiFuBao ones below deliver a
         * String, so a payment screen handles both shapes.
         */
        default void showWeiXinSuccess(WeiXinPay weiXinPay){};

        default void showWeiXinFail(String msg){};

        default void showWeiXinVIPSuccess(WeiXinPay weiXinPay){};

        default void showWeiXinVIPFail(String msg){};

        default void showWeiXinReadSuccess(WeiXinPay weiXinPay){};

        default void showWeiXinReadFail(String msg){};

        default void showZhiFuBaoSuccess(String zhifuInfo){};

        default void showZhiFuBaoFail(String msg){};

        default void showZhiFuBaoVIPSuccess(String zhifuInfo){};

        default void showZhiFuBaoVIPFail(String msg){};

        default void showZhiFuBaoReadSuccess(String zhifuInfo){};

        default void showZhiFuBaoReadFail(String msg){};

        /**
         * showModMyMsgSuccess hands back a MemberInfo, whereas showModMyRelationMsgSuccess carries
         * no data.
         */
        default void showModMyMsgSuccess(MemberInfo memberInfo){};

        default void showModMyMsgFail(String msg){};

        default void showModMyRelationMsgSuccess(){};

        default void showModMyRelationMsgFail(String msg){};

        default void showMyBaiseMsgSuccess(MemberInfo baiseData){};

        default void showMybaiseMsgFail(String msg){};
    }

    /**
     * Typed to mView through BasePresenter, so implementations work against the callbacks above.
     */
    interface Presenter extends  BaseContract.BasePresenter<mView> {
        default void postCheckBluetooth(Activity act){};

        default void postMyActives(ApiService apiService, String language, String token){};

        default void postMyDetail(ApiService apiService, String language,String token){};

        default void postMyRelationDetail(ApiService apiService,int id, String language,String token){};

        default void postisBindDevice(ApiService apiService, String language,String token){};

        default void postMyDevice(ApiService apiService, String language,String token){};

        /**
         * Unlike its neighbours, this method takes no language argument, and the token comes
         * before the code.
         */
        default void postBindDevice(ApiService apiService, String token, String code){};

        /**
         * type is a boxed Integer, so callers can pass null here, unlike the primitive ints
         * elsewhere.
         */
        default void postLoginCode(ApiService apiService, String language, String token, Integer type){};

        default void postUnBindDevice(ApiService apiService, String language, String token,String code){};

        default void postBleMac(ApiService apiService, String language, String token,String code){};

        /**
         * postVerson, postRecharge and postAdmitOpinion take no token; feedback is sent with a
         * content string and a mobile string instead.
         */
        default void postVerson(ApiService apiService, String language){};

        default void postAdmitOpinion(ApiService apiService, String language, String content, String mobile){};

        default void postOrder(ApiService apiService, String language, String token, int type, int start, int count){};

        default void postRecharge(ApiService apiService,String language){};

        default void postisSign(ApiService apiService, String language, String token){};

        default void postSign(ApiService apiService, String language, String token){};

        default void postMyTask(ApiService apiService, String language,String token){};

        default void postHuaSCount(ApiService apiService, String language, String token){};

        /**
         * Each provider has three payment targets: a long id, an snCode string for the VIP
         * variants, or a reportNumber for the Read variants. Each WeiXin method has a ZhiFuBao
         * twin with the same parameters.
         */
        default void postWeiXinPay(ApiService apiService,String language,String token,long id){};

        default void postWeiXinPayVIP(ApiService apiService,String language,String token,String snCode){};

        default void postWeiXinReadPay(ApiService apiService,String language,String token,String reportNumber){};

        default void postZhiFuBaoPay(ApiService apiService,String language,String token,long id){};

        default void postZhiFuBaoPayVIP(ApiService apiService,String language,String token,String snCode){};

        default void postZhiFuBaoReadPay(ApiService apiService,String language,String token,String reportNumber){};

        /**
         * The head portrait is uploaded as a File, while the other profile fields, including
         * gender and birthday, are strings.
         */
        default void postmodMyMsg(ApiService apiService, String language, String token, File headPortrait, String name, String gender, String birthday, String address){};

        /**
         * The relation id is a String here, although postMyRelationDetail takes it as an int, so
         * callers convert between the two.
         */
        default void postmodMyRelationMsg(ApiService apiService, String language, String token,String id, File headPortrait, String name, String gender, String birthday, String certificateType, String certificate, String mobile, String address){};

        default void postMyBaiseMsg(ApiService apiService, String language,String token){};
    }
}
