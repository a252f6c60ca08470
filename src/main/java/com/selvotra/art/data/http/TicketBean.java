/*
 * Holds the randstr and ticket strings; unlike the other beans it does not extend HttpModel.
 */
package com.selvotra.art.data.http;

/**
 * description:腾讯云验证的Bean
 */
public class TicketBean {
    private String randstr;
    private String ticket;

    public TicketBean() {
    }

    public String getRandstr() {
        return randstr;
    }

    public String getTicket() {
        return ticket;
    }
}
