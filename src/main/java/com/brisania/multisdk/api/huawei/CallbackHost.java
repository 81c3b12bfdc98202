package com.brisania.multisdk.api.huawei;

/** What a ListenerAdapter delegates for; nothing creates one in this channel. */
interface CallbackHost {
}
