/*
 * Turns a protobuf request into an RxJava Observable of JsonResultModel. sendRequest chains three
 * steps. First an optional GlobalMarsHandler may rewrite the message. Then sendLongRequest sends
 * it through MarsServiceProxy on the io scheduler and converts the task callback into one
 * emission. Last the handler may rewrite the result. sendShortRequest is an HTTP alternative built
 * on ShortLinkRequest, taking its task ids from the shared counter. Nothing is sent until the
 * Observable is subscribed, and each subscription sends again.
 */
package com.belrevel.common.http.mars.net;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.exception.MarsServerException;
import com.belrevel.common.http.mars.GlobalMarsHandler;
import com.belrevel.common.http.mars.NetConstants;
import com.belrevel.common.http.mars.ProtobufController;
import com.belrevel.common.http.mars.ShortLinkRequest;
import com.belrevel.common.http.mars.net.task.AbstractMarsTaskWrapper;
import com.google.protobuf.Message;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.FileLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * request请求封装，经长连接发送协议并返回结果
 */
public class RequestUtils<T> {
    /**
     * Shared by all instances; incrementAndGet makes the first task id 1.
     */
    private static final AtomicInteger taskIdCounter = new AtomicInteger(0);

    /**
     * The handler can pre-process the message and post-process the result; the overload below
     * skips both.
     */
    public static <T> Observable<JsonResultModel<T>> get(Message messageLite, GlobalMarsHandler mHandler) {
        return new RequestUtils<T>().sendRequest(messageLite, mHandler);
    }

    public static <T> Observable<JsonResultModel<T>> get(Message messageLite) {
        return new RequestUtils<T>().sendRequest(messageLite, null);
    }

    private Observable<JsonResultModel<T>> sendRequest(final Message messageLite, final GlobalMarsHandler mHandler) {
        return Observable.just(messageLite)
                .flatMap(new Function<Message, ObservableSource<Message>>() {
                    @Override
                    public ObservableSource<Message> apply(Message messageLite) throws Exception {
                        if (mHandler != null) {
                            // Whatever the handler's Observable emits is sent, one request per
                            // emission, so it can replace the message or drop the request.
                            return mHandler.onRequestBefore(messageLite);
                        } else {
                            return Observable.just(messageLite);
                        }
                    }
                })
                .flatMap(new Function<Message, ObservableSource<JsonResultModel<T>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<T>> apply(Message protoMessage) {
                        return sendLongRequest(protoMessage);
                    }
                })
                .flatMap(new Function<JsonResultModel<T>, ObservableSource<JsonResultModel<T>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<T>> apply(JsonResultModel<T> result) throws Exception {
                        if (mHandler != null) {
                            // Receives the original message captured by sendRequest, not any
                            // replacement produced by onRequestBefore.
                            return mHandler.onResultResponse(result, messageLite);
                        } else {
                            return Observable.just(result);
                        }
                    }
                });
    }

    /**
     * 结果为T的数据
     *
     * @param messageLite 实体类
     * @return 请求结果
     */
    private Observable<JsonResultModel<T>> sendLongRequest(final Message messageLite) {
        // The send runs once per subscription, on an io thread.
        return Observable.create(new ObservableOnSubscribe<JsonResultModel<T>>() {
            @Override
            public void subscribe(final ObservableEmitter<JsonResultModel<T>> emitter) throws Exception {
                // The wrapper ends the stream either through onEnd with an error or through
                // onResponse with a result.
                MarsServiceProxy.send(new AbstractMarsTaskWrapper(messageLite) {

                    @Override
                    public void onEnd(MarsServerException exception) {
                        // If the subscriber has already disposed, the late callback is dropped.
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }

                        emitter.onError(exception);
                    }

                    @Override
                    public void onResponse(int state, int cmdId, Message messageLite) {
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }

                        JsonResultModel<T> result;
                        try {
                            // A state above 0 carries the reply message; other states build the
                            // result with a null message.
                            if (state > 0) {
                                result = JsonResultModel.getResult(cmdId, state, messageLite);
                            } else {
                                result = JsonResultModel.getResult(cmdId, state, null);
                            }
                            emitter.onNext(result);

                        } catch (Exception e) {
                            // A failure in getResult ends the stream with that error instead.
                            emitter.onError(e);
                        } finally {
                            // Runs after onError as well, but an emitter that has already
                            // terminated ignores this second terminal call.
                            emitter.onComplete();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<JsonResultModel<T>> sendShortRequest(final Message messageLite) {
        return Observable.just(messageLite)
                .subscribeOn(Schedulers.io())
                .map(new Function<Message, JsonResultModel<T>>() {
                    @Override
                    public JsonResultModel<T> apply(Message messageLite) throws Exception {
                        //请求短链接网络
                        //url
                        String shortLinkUrl = NetConstants.getShortLinkUrl();
                        //cmd
                        int cmd = ProtobufController.getProtoId(messageLite.toBuilder());
                        //taskId
                        int taskId = taskIdCounter.incrementAndGet();

                        if (FileLogger.enabled) {
                            // The last dot-separated part of the class name, for example "Req"
                            // from "a.b.Req", is used as a short name in the log.
                            String[] strs = messageLite.getClass().getName().split("\\.");
                            String cmdName = strs[strs.length - 1];
                            FileLogger.error("center_data", "send taskId:%d, cmdId:%d, cmdName:%s, %s",
                                    taskId, cmd, cmdName, GsonUtils.toJson(messageLite));
                        }

                        // Each call constructs a ShortLinkRequest, which builds a fresh client
                        // before the blocking POST.
                        ShortLinkRequest.ResponseData responseData = new ShortLinkRequest().request(shortLinkUrl, taskId, cmd, messageLite);

                        if (FileLogger.enabled) {
                            printResponse(taskId, responseData, responseData.messageLite);
                        }

                        if (responseData.responseException != null) {
                            // The captured exception is rethrown so it reaches the subscriber
                            // through onError.
                            throw responseData.responseException;
                        } else {
                            return JsonResultModel.getResult(responseData.state, responseData.cmdId, responseData.messageLite);
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * The summary line is logged at warn level and the full reply message at error level under a
     * separate tag.
     */
    private static void printResponse(int taskId, ShortLinkRequest.ResponseData responseData, Message messageLite) {
        if (responseData.responseException != null) {
            FileLogger.warn("center_data", "recv taskId:%d, exception:%s", taskId, responseData.responseException.getMessage());
        } else {
            String cmdName = "";
            // A reply with no message is logged with an empty command name.
            if (messageLite != null) {
                String[] strs = messageLite.getClass().getName().split("\\.");
                cmdName = strs[strs.length - 1];
            }
            FileLogger.warn("center_data", "recv taskId:%d, state:%d, cmdId:%d, cmdName:%s", taskId,
                    responseData.state, responseData.cmdId, cmdName);
            if (messageLite != null) {
                FileLogger.error("center_response_data", messageLite.toString());
            }
        }
    }

}
