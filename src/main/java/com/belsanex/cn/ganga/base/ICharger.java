/*
 * Payment entry points; SFOnlineHelper calls them with a PayInfo it builds from the game's
 * arguments.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * A channel's payments: charge pays a fixed amount, pay a unit price times a count.
 */
public interface ICharger {

	void pay(Context ctx, PayInfo payInfo);

	void charge(Context ctx, PayInfo payInfo);
}
