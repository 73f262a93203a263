/*
 * Builds a signed vivo pay request from an order. getSignature collects the app id and the order
 * and role fields into a map and signs it with the app key. createPayInfo puts the same values
 * into a VivoPayInfo together with that signature and the player's openid. Both methods read the
 * same fields, so a field added to one must be added to the other for the signature to match the
 * request it travels with.
 */
package com.garrino.game.mypay.util;

import com.vivo.unionsdk.open.VivoPayInfo;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.mypay.model.OrderBean;

import java.util.HashMap;

public class VivoSign {

    public static String getSignature(OrderBean orderBean) {

        // The keys are the parameter names passed to the signer along with their values.
        HashMap<String, String> mSignHashMap = new HashMap<>();
        mSignHashMap.put("appId", MyConfig.getAppId());
        mSignHashMap.put("cpOrderNumber", orderBean.getCpOrderNumber());
        mSignHashMap.put("extInfo", orderBean.getExtInfo());
        mSignHashMap.put("notifyUrl", orderBean.getNotifyUrl());
        mSignHashMap.put("orderAmount", orderBean.getOrderAmount());
        mSignHashMap.put("productDesc", orderBean.getProductDesc());
        mSignHashMap.put("productName", orderBean.getProductName());

        // The role fields come from the order's role info, which must be non-null or these calls
        // throw.
        mSignHashMap.put("balance", orderBean.getRoleInfoBean().getBalance());
        mSignHashMap.put("vip", orderBean.getRoleInfoBean().getVip());
        mSignHashMap.put("level", orderBean.getRoleInfoBean().getLevel());
        mSignHashMap.put("party", orderBean.getRoleInfoBean().getParty());
        mSignHashMap.put("roleId", orderBean.getRoleInfoBean().getRoleId());
        mSignHashMap.put("roleName", orderBean.getRoleInfoBean().getRoleName());
        mSignHashMap.put("serverName", orderBean.getRoleInfoBean().getServerName());

        return VivoSignUtils.getVivoSign(mSignHashMap, MyConfig.getAppKey());
    }

    public static VivoPayInfo createPayInfo(String openid, OrderBean orderBean) {

        // The signature is computed from the same order fields that are set on the builder below.
        String mSign = getSignature(orderBean);

        // openid is set only as the external uid and is not part of the signed map.
        return new VivoPayInfo.Builder()
                .setAppId(MyConfig.getAppId())
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                //-- 订单金额
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setBalance(orderBean.getRoleInfoBean().getBalance())
                .setVipLevel(orderBean.getRoleInfoBean().getVip())
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())
                .setParty(orderBean.getRoleInfoBean().getParty())
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())
                .setServerName(orderBean.getRoleInfoBean().getServerName())
                .setVivoSignature(mSign)
                .setExtUid(openid).build();
    }
}
