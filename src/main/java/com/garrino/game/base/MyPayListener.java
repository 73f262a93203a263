/*
 * Channel results reported to the game: purchase outcome with failure code, user info, rank.
 */
package com.garrino.game.base;

public interface MyPayListener {
    void onPaySuccess(String product_id);//支付成功回调游戏内

    void onPayFailed(int code, String product_id);


    void onUserInfo(User userInfo);   //获取用户信息并显示在游戏内

    void onUpdateRank(int rank);    //获取更新用户排名并显示在游戏内
}
