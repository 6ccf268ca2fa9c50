/*
 * Title bar settings sent by a page: a title text, a color string and a list of buttons, each
 * pairing the button text with its event string.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 网页设置的标题栏
 */
public class JsTitleBean {
    private String title;
    /**
     * Kept as the raw string from the page; nothing here parses or checks its format.
     */
    private String color;
    /**
     * Null when the page sends no buttons, so callers need to check before iterating.
     */
    private List<ButtonsBean> buttons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public static class ButtonsBean {
        private String button;
        private String buttonEvent;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getButtonEvent() {
            return buttonEvent;
        }

        public void setButtonEvent(String buttonEvent) {
            this.buttonEvent = buttonEvent;
        }
    }
}
