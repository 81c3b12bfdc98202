/*
 * Supplies the parts SFOnlineHelper forwards to; exiter may return null, and the helper handles
 * that.
 */
package com.belsanex.cn.ganga.base;

/**
 * A channel's adapter: the parts SFOnlineHelper hands its calls to.
 */
public interface IAdapterFactory {

	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IExtend extend();

	IUserManager userManager();
}
