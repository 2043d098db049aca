/*
 * Read-only holder for the "Me" page answer, split into four small nested types. With no setters,
 * the fields are filled only by reflection, such as a JSON parser. Any part missing from the data
 * stays null, or 0 for the int fields, so callers should null-check each getter's result before
 * use.
 */
package com.box.lib_apidata.entities.award;

/** The "Me" page's data: the user, wallet, check-in, feedback answer flag and grade. */
public class AwardMeUserBean {
    private String contact;
    private int isFeedBackMsg;
    private User user;
    private UserAsset userAsset;
    private CheckInDto checkInDto;
    private UserGradeInfo userGradeInfo;

    public String getContact() {
        return contact;
    }

    public int getIsFeedBackMsg() {
        return isFeedBackMsg;
    }

    public User getUser() {
        return user;
    }

    public UserAsset getUserAsset() {
        return userAsset;
    }

    public CheckInDto getCheckInDto() {
        return checkInDto;
    }

    public UserGradeInfo getUserGradeInfo() {
        return userGradeInfo;
    }

    /**
     * This nested User is separate from entities.User and carries only the nickname.
     */
    public static class User {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    /** Balance (reward) and total income in rupees, coins (score) and coins per rupee. */
    public static class UserAsset {
        /**
         * The amounts are strings, so arithmetic needs parsing. coinToRs is an int ratio: with
         * coinToRs 100, a score of 2500 coins is worth 25 rupees.
         */
        private String reward, score, totalIncome, todayScore;
        private int coinToRs;

        public String getReward() {
            return reward;
        }

        public String getScore() {
            return score;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTodayScore() {
            return todayScore;
        }

        public int getCoinToRs() {
            return coinToRs;
        }
    }

    public static class CheckInDto {
        /**
         * isCheckIn is an int flag rather than a boolean, and it is 0 when the field is absent.
         */
        private int isCheckIn, coin;

        public int getIsCheckIn() {
            return isCheckIn;
        }

        public int getCoin() {
            return coin;
        }
    }

    public static class UserGradeInfo {
        /**
         * All three values default to 0 when absent, so a progress ratio computed from curValue
         * and needValue must guard against needValue being 0.
         */
        private int curGrade, curValue, needValue;

        public int getCurGrade() {
            return curGrade;
        }

        public int getCurValue() {
            return curValue;
        }

        public int getNeedValue() {
            return needValue;
        }
    }
}
