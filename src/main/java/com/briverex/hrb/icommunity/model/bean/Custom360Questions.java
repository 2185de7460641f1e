/*
 * Holds a question, its chat history and an answer as plain strings, filled from JSON by Gson.
 * Gson matches JSON keys to the field names, so the JSON key must be "chat_history" with the
 * underscore for that field to fill.
 */
package com.briverex.hrb.icommunity.model.bean;

import com.google.gson.Gson;

public class Custom360Questions {

    private String question;

    private String chat_history;

    private String answer;

    /**
     * Builds a new Gson on each call. Null input gives null back, and malformed JSON throws a Gson
     * syntax exception to the caller.
     */
    public static Custom360Questions jsonFromData(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, Custom360Questions.class);
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getChat_history() {
        return chat_history;
    }

    public void setChat_history(String chat_history) {
        this.chat_history = chat_history;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
