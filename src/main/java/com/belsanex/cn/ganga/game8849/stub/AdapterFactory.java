/*
 * Hands the base layer its adapter objects, creating each one on first request and returning that
 * same instance on later calls. Each getter checks only its own field, so one factory shares a
 * single charger, exiter, user manager, role-data extender and activity stub across calls, while a
 * second factory would build its own set.
 */
package com.belsanex.cn.ganga.game8849.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {

	private GameCharger chargerImpl;
	private SdkActivityStub activityStubImpl;
	private GameExiter exiterImpl;
	private GameUserManager userManagerImpl;
	private RoleDataExtend extend;

	@Override
	public ICharger charger() {
		// The assignment inside the conditional stores the new charger and returns it in one
		// expression; the other four getters follow the same pattern.
		return chargerImpl == null ? (chargerImpl = new GameCharger()) : chargerImpl;
	}

	@Override
	public IActivityStub activityStub() {
		return activityStubImpl == null ? (activityStubImpl = new SdkActivityStub())
				: activityStubImpl;
	}

	@Override
	public IExiter exiter() {
		return exiterImpl == null ? (exiterImpl = new GameExiter()) : exiterImpl;
	}

	@Override
	public IExtend extend() {
		return extend==null?(extend = new RoleDataExtend()):extend;
	}

	@Override
	public IUserManager userManager() {
		return userManagerImpl == null ? (userManagerImpl = new GameUserManager()) : userManagerImpl;
	}

}
