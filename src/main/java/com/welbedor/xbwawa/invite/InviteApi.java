/*
 * Declares a Retrofit GET to bind_invitor that sends account, invitor id and jwt as query
 * parameters and returns SIResult.
 */
package com.welbedor.xbwawa.invite;

import com.welbedor.xbwawa.invite.scanneiInviter.SIResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InviteApi {
    @GET("bind_invitor")
    Call<SIResult> siResultCall(@Query("account") String account,
                                @Query("invitor") int fid,
                                @Query("jwt") String jwt);
}
