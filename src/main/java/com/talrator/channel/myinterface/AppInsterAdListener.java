package com.talrator.channel.myinterface;

/**
 * InsterAd2Dialog's close icon and its download taps.
 */
public interface AppInsterAdListener {
    void close();

    void download(String downloadUrl);
}
