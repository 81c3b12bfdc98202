// Stand-in for the Huawei SDK's buoy event handler, made with the game's Context.
package com.huawei.gb.huawei;

import android.content.Context;

public class a {
	public final Context context;

	public a(Context context) {
		this.context = context;
	}
}
