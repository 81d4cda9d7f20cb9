/*
 * Wraps a protobuf message that is sent as a task. It keeps the original message, a builder made
 * from it, and the sequence number and tick recorded by setSended. Errors go to the subclass hook
 * onEnd through onTaskError, and responses go to onResponse through doResponse. Any exception a
 * hook throws is swallowed there after its stack trace is printed.
 */
package com.belrevel.common.http.mars.net.task;

import com.belrevel.common.http.exception.MarsServerException;
import com.google.protobuf.Message;

/**
 * 消息发送器 包装类
 */

public abstract class AbstractMarsTaskWrapper {
  /**
   * Made from messageLite at construction, so edits through this builder leave messageLite itself
   * unchanged.
   */
  public final Message.Builder builder;
  public final Message         messageLite;
  private      long                 m_sendTick;
  private      int                  m_seq;

  public AbstractMarsTaskWrapper(Message messageLite) {
    this.messageLite = messageLite;
    this.builder = messageLite.toBuilder();
  }

  /**
   * Until this is called, getSeq and getSendTick both return 0.
   */
  public final void setSended(int seq, long taskTick) {
    m_seq = seq;
    m_sendTick = taskTick;
  }


  public final long getSendTick() {
    return m_sendTick;
  }

  public final int getSeq() {
    return m_seq;
  }

  /**
   * 发送消息错误 回调
   */
  public final void onTaskError(MarsServerException packException) {
    try {
      onEnd(packException);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void doResponse(int seq, int response, Message body) {
    try {
      onResponse(seq, response, body);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 包异常在此方法中回调
   *
   * @param e 异常包
   */
  protected abstract void onEnd(MarsServerException e);

  /**
   * 消息回应方法
   *
   * @param seq        包序
   * @param response   响应码
   * @param messageLite body
   */
  protected abstract void onResponse(int seq, int response, Message messageLite);

}
