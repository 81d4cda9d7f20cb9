/*
 * Shows a fixed five-question, two-choice quiz one question at a time and reports when every
 * question has been answered. The question list works as a queue. Loading fills it and shows the
 * first item. Each answer click highlights the chosen option, and 600 ms later the next question
 * is taken off the head of the list and shown. When the queue is empty at that point, the sheet
 * ends by calling the listener. reset refills the queue and starts again from question one.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetView extends LinearLayout implements View.OnClickListener {

    private TextView tvIndex;
    private TextView tvCount;
    private TextView tvQuestion;
    private TextView tvAnswerA;
    private TextView tvAnswerB;

    /**
     * Guards against extra clicks. It is cleared as soon as an answer is picked, so taps during
     * the delay before the next question are ignored.
     */
    private boolean waitingForAnswer = false;

    /**
     * Holds pending questions only. Each shown question is removed, so the list shrinks to empty
     * by the end.
     */
    private List<Question> questions = new ArrayList<>();
    /**
     * Counts the questions shown so far, which is also the 1-based number displayed on screen.
     */
    private int currentIndex = 0;

    private OnSheetFinishedListener listener;

    public AnswerSheetView(Context context) {
        super(context);
        initView();
    }

    public AnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the first question is already displayed once the view is
     * built.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.layout_answer_sheet_view, this);

        tvQuestion= findViewById(R.id.tv_question);
        tvIndex = findViewById(R.id.tv_index);
        tvCount = findViewById(R.id.tv_count);

        tvAnswerA = findViewById(R.id.tv_answerA);
        tvAnswerB = findViewById(R.id.tv_answerB);

        tvAnswerA.setOnClickListener(this);
        tvAnswerB.setOnClickListener(this);

        loadQuestions();
    }

    private void loadQuestions() {
        questions.add(new Question("你常常主动赞美他人", "是", "否"));
        questions.add(new Question("与人交流时你更看重", "人际感受", "达成结果"));
        questions.add(new Question("无聊时，你通常会选择以下哪种方式消磨时间?", "拯救苍生", "玩手机"));
        questions.add(new Question("你更喜欢被认为是一个", "坚决的，不轻易心软的人", "心肠软的人"));
        questions.add(new Question("在很熟悉的朋友眼中你是一个怎样的人", "善于做抉择", "善于倾听"));

        // The total is read before the first question is taken off the queue, so with the five
        // questions above it shows 5.
        tvCount.setText(String.valueOf(questions.size()));

        showNextQuestion();
    }

    /**
     * Clearing first stops leftover questions from sitting in front of the reloaded five.
     * Reloading also shows question 1 again.
     */
    public void reset() {
        currentIndex = 0;
        questions.clear();
        loadQuestions();
    }

    /**
     * With five questions loaded, the first call shows number 1 and leaves four queued. The sixth
     * call finds the queue empty and calls the listener, which must have been set through
     * setListener by then.
     */
    private void showNextQuestion() {
        if (questions == null || questions.size() == 0) {
            listener.onSheetFinished();
        } else {
            currentIndex++;
            // Both options return to the unselected look, undoing the highlight from the previous
            // answer.
            tvAnswerA.setBackgroundResource(R.drawable.shape_btn_f2f2f2_r28);
            tvAnswerB.setBackgroundResource(R.drawable.shape_btn_f2f2f2_r28);

            tvAnswerA.setTextColor(getResources().getColor(R.color.color_black_333333));
            tvAnswerB.setTextColor(getResources().getColor(R.color.color_black_333333));

            Question question = questions.get(0);
            questions.remove(0);


            tvQuestion.setText(question.getQuestion());
            tvAnswerA.setText("A    " + question.getAnswerA());
            tvAnswerB.setText("B    " + question.getAnswerB());

            tvIndex.setText(String.valueOf(currentIndex));

            // Set only while a question is shown, so a finished sheet ignores clicks.
            waitingForAnswer = true;
        }
    }

    public void setListener(OnSheetFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!waitingForAnswer) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_answerA:
                tvAnswerA.setTextColor(getResources().getColor(R.color.white));
                tvAnswerA.setBackgroundResource(R.drawable.shape_btn_ffc371toff5f6d);
                break;
            case R.id.tv_answerB:
                tvAnswerB.setTextColor(getResources().getColor(R.color.white));
                tvAnswerB.setBackgroundResource(R.drawable.shape_btn_ffc371toff5f6d);
                break;
            default:
                break;
        }

        // Set after the highlight, so the chosen option stays highlighted until the next question
        // resets both options.
        waitingForAnswer = false;


        // 延迟600毫秒后显示下一题
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from showing the next question, including one from the listener,
                // is printed instead of escaping the posted task.
                try {
                    showNextQuestion();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 600);
    }

    /**
     * Plain holder for one question text and its two answer labels.
     */
    class Question {
        private String question;
        private String answerA;
        private String answerB;

        Question(String question, String answerA, String answerB) {
            this.question = question;
            this.answerA = answerA;
            this.answerB = answerB;
        }

        String getQuestion() {
            return question;
        }

        String getAnswerA() {
            return answerA;
        }

        String getAnswerB() {
            return answerB;
        }
    }

    public interface OnSheetFinishedListener {
        void onSheetFinished();
    }
}
