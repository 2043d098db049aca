package com.box.lib_apidata.entities.award;

/** A task's reward as the server answers it, with the popup that tells the user. */
public class TaskResultDTO {
    private TaskPopupDTO taskPopupDTO;

    public TaskPopupDTO getTaskPopupDTO() {
        return taskPopupDTO;
    }

    public static class TaskPopupDTO {
        public String title, desc;
        public int coin;
        /** Whether closing the popup also closes the page it shows on. */
        private boolean closeActivity;

        public boolean isCloseActivity() {
            return closeActivity;
        }

        public void setCloseActivity(boolean closeActivity) {
            this.closeActivity = closeActivity;
        }
    }
}
