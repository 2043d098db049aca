package com.example.lib_db_moudle.bean;

/**
 * A login answer as UserManager keeps it: message holds the token, data the user.
 */
public class ResultBean {
    private boolean success;
    private String message;
    private TextBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TextBean getData() {
        return data;
    }

    public void setData(TextBean data) {
        this.data = data;
    }

    public static class TextBean {
        private String text;
        private String hint;
        private String icon;
        private String label;
        private String color;
        private int size;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
