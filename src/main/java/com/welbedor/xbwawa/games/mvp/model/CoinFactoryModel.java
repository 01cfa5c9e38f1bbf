/*
 * An empty Model for the coin contract, whose Model interface requires no methods.
 */
package com.welbedor.xbwawa.games.mvp.model;

import com.welbedor.xbwawa.games.mvp.contract.CoinFactoryContract;

public class CoinFactoryModel  implements CoinFactoryContract.Model{
}
