package com.talrator.channel.myinterface;

/**
 * AiDialog's two choices.
 */
public interface AiListener {
    void rewradListener();

    void vipListener();
}
