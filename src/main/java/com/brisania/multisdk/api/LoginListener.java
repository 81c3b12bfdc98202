package com.brisania.multisdk.api;

/** Handed to a channel's login beside its result listener; no channel here calls it. */
public interface LoginListener {
}
