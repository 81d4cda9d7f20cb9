/*
 * Wraps a message of plain text and emoticon faces, built from an SDK message, a string, a draft
 * or an edit field. The Editable constructor reverses Message.getString: digits covered by an
 * ImageSpan become a face element and the text between spans becomes text elements. getSummary
 * joins text and face data for the conversation list, preferring the revoked notice.
 */
package com.belrevel.surelive.app.chat.model;

import android.text.Editable;
import android.text.style.ImageSpan;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.belrevel.surelive.StringUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TextMessage extends Message {


    /**
     * 从消息体中生成消息对象
     *
     * @param message
     */
    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 生成一个TextMessage 对象
     *
     * @param text
     */
    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    /**
     * 生成一个TextMessage 对象
     *
     * @param draft
     */
    public TextMessage(TIMMessageDraft draft) {
        // Copies each draft element in order into a new message so the draft's summary is built
        // like any other text message.
        message = new TIMMessage();
        for (TIMElem e : draft.getElems()) {
            message.addElement(e);
        }
    }

    /**
     * Orders spans by start offset so the Editable constructor emits elements left to right;
     * subtracting offsets cannot overflow since they lie within the text length.
     */
    private List<ImageSpan> sortByIndex(final Editable editInput, ImageSpan[] spans) {
        List<ImageSpan> list = new ArrayList<>();
        for (ImageSpan span : spans) {
            list.add(span);
        }
        Collections.sort(list, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                return editInput.getSpanStart(o1) - editInput.getSpanStart(o2);
            }
        });

        return list;
    }

    /**
     * 生成一个 TextMessage 对象
     * <p>
     * 传入的 {@link Editable} 中的 {@link ImageSpan} 所覆盖的数字会转换为表情
     *
     * @param editInput 带表情的串
     */
    public TextMessage(Editable editInput) {
        message = new TIMMessage();
        int index = 0;
        int len = editInput.length();
        ImageSpan[] spans = editInput.getSpans(0, len, ImageSpan.class);
        List<ImageSpan> spanList = sortByIndex(editInput, spans);
        // index marks the end of what is already emitted; e.g. 'hi' + span over '12' + 'yo' gives
        // Text 'hi', Face 12, Text 'yo'.
        for (ImageSpan span : spanList) {
            int start = editInput.getSpanStart(span);
            int end = editInput.getSpanEnd(span);

            if (index < start) {
                TIMTextElem elem = new TIMTextElem();
                elem.setText(editInput.subSequence(index, start).toString());
                message.addElement(elem);
            }


            TIMFaceElem elem = new TIMFaceElem();
            // The covered characters must be decimal digits, as getString writes them; anything
            // else throws NumberFormatException out of the constructor.
            elem.setIndex(Integer.parseInt(editInput.subSequence(start, end).toString()));
            message.addElement(elem);
            index = end;

        }


        // Emits text after the last span, or the whole text when there are no spans.
        if (index < editInput.length()) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(editInput.subSequence(index, editInput.length()).toString());
            message.addElement(elem);
        }

    }

    @Override
    public String getSummary() {
        String summary = getRevokeSummary();
        if (summary != null) return summary;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            switch (message.getElement(i).getType()) {
                case Text:
                    TIMTextElem elem = (TIMTextElem) message.getElement(i);
                    // Text elements containing the '#nickname#' marker are left out of the
                    // summary.
                    if (StringUtils.isNotEmpty(elem.getText()) && elem.getText().contains("#nickname#")) {
                        break;
                    }
                    sb.append(elem.getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) message.getElement(i);
                    // Faces add their data as UTF-8 only when data is set; the face index itself
                    // is not shown.
                    byte[] data = faceElem.getData();
                    if (data != null) {
                        sb.append(new String(data, Charset.forName("UTF-8")));
                    }
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void save() {
        try {
            // Saves into the message's own conversation; failures are printed and swallowed.
            getMessage().getConversation().saveMessage(getMessage(), getMessage().getMsgId(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
