/*
 * Holds the detail of one guess and feeds several guess views from it. The class and its option
 * and award beans implement the views' data interfaces, and each getter that returns a nested data
 * object returns this same instance, so all views read one set of shared fields. Raw status and
 * type codes are translated into the separate code sets each view expects, and time strings are
 * reformatted through the two thread-local formats. The converting getters fall back on null or
 * unknown input instead of throwing.
 */
package com.brivivio.mo2o.core_model.guess.details;

import app.guess.dialog.GuessCathecticDialog;
import app.guess.dt.view.GuessAmuseHeaderView;
import app.guess.dt.view.GuessCardView;
import app.guess.dt.view.GuessChooseGridView;
import app.guess.dt.view.GuessCloseView;
import app.guess.dt.view.GuessGameHeaderView;
import app.guess.dt.view.GuessRewarkView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GuessDetailEntity implements GuessCardView.BlockBuilder.BlockData,
        GuessAmuseHeaderView.GuessAmuseData, GuessGameHeaderView.GuessGameData,
        GuessChooseGridView.GuessChoicesData, GuessCloseView.GuessCloseData {

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
     * instance; this one reads times that include seconds.
     */
    public static final ThreadLocal<SimpleDateFormat> DateFormatData = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
    };
    /**
     * Writes the same layout without seconds; getGameStartTime relies on the single space between
     * date and time to split the result.
     */
    public static final ThreadLocal<SimpleDateFormat> DateFormatRight = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm");
        }
    };

    public String actual_participants;
    public String competitor1_icon;
    public String create_date;
    public String display_participants;
    public String guess_id;
    public String guess_name;
    public String guess_notice;
    public String guess_result;
    public String icon_path;

    public List<ListSpecialAwardBean> list_special_award;
    public String open_time;
    public String pic_path;
    public String play_end_time;
    public String play_start_time;
    public String sort_order;
    public String competitor1;
    public String competitor1_team_name;
    public String competitor2;
    public String competitor2_icon;
    public String competitor2_team_name;
    public String status;
    public String guess_type;
    public String activity_start_time;
    public String activity_end_time;
    public String stop_notice_title;
    public String stop_notice_content;
    public String update_date;
    public String webContent;
    public String guess_title;

    public List<ListOptionBean> list_option;

    /**
     * Raw status and type codes compared against the status and guess_type fields; the getters
     * below map them onto view-specific codes rather than passing them through.
     */
    public static String STATE_READY = "1";
    public static String STATE_RUNNING = "2";
    public static String STATE_STOP = "3";
    public static String STATE_FINISH = "4";
    public static String STATE_CLOSE = "5";
    public static String TYPE_GAME = "1";
    public static String TYPE_AMUSE = "2";

    /**
     * Only the first award in list_special_award ever reaches the view, through
     * getGuessRewarkData.
     */
    public static class ListSpecialAwardBean implements GuessRewarkView.GuessRewarkData {
        public String guess_id;
        public String award_content;
        public String tip_icon;
        public String tip_text;

        @Override
        public String getRewarkIcon() {
            return tip_icon;
        }

        @Override
        public String getRewarkTitle() {
            return tip_text;
        }

        @Override
        public String getRewarkCev() {
            return award_content;
        }
    }

    /**
     * Serves as both a grid choice and a dialog choice; the two accessor methods at the end return
     * this, so both sides see one object.
     */
    public static class ListOptionBean implements GuessChooseGridView.GuessChoice, GuessCathecticDialog.CathecticChoice {
        public String option_id;
        public String guess_id;
        public String name;
        public String ratio;
        public String min_number;
        public String max_number;
        public String is_result;
        public String sort_order;
        public String is_show;

        @Override
        public boolean isShow() {
            // Only the exact string "1" counts as shown; null, "0" or any other value hides the
            // option.
            return "1".equals(is_show);
        }

        @Override
        public String getId() {
            return option_id;
        }

        public String getOption_id() {
            return option_id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getOdds() {
            return ratio;
        }

        @Override
        public String getMinValue() {
            return min_number;
        }

        @Override
        public String getMaxValue() {
            return max_number;
        }


        @Override
        public GuessCathecticDialog.CathecticChoice getGuessItemCathectInfos() {
            return this;
        }

        @Override
        public GuessChooseGridView.GuessChoice getItemChoose() {
            return this;
        }
    }

    @Override
    public GuessCloseView.GuessCloseData getGuessCloseData() {
        return this;
    }

    @Override
    public GuessChooseGridView.GuessChoicesData getGuessChooses() {
        return this;
    }

    @Override
    public GuessGameHeaderView.GuessGameData getGuessGameData() {
        return this;
    }

    @Override
    public GuessAmuseHeaderView.GuessAmuseData getGuessAmuseData() {
        return this;
    }

    /**
     * A closed guess shows no text, and a finished guess of TYPE_AMUSE shows its result; every
     * other case, a null status included, shows the notice.
     */
    @Override
    public String getGuessNews() {
        if (STATE_CLOSE.equals(status)) return "";
        if (STATE_FINISH.equals(status) && TYPE_AMUSE.equals(guess_type)) return guess_result;
        return guess_notice;
    }

    @Override
    public String getGuessId() {
        return guess_id;
    }

    /**
     * Folds five raw states into four view codes: ready and running both give "1", stop gives "2",
     * finish "3" and close "4"; a null or unknown status returns null.
     */
    @Override
    public String getGuessState() {
        if (STATE_READY.equals(status)) return "1";
        if (STATE_RUNNING.equals(status)) return "1";
        if (STATE_STOP.equals(status)) return "2";
        if (STATE_FINISH.equals(status)) return "3";
        if (STATE_CLOSE.equals(status)) return "4";

        return null;
    }

    @Override
    public String getGuessLogo() {
        return icon_path;
    }

    @Override
    public String getGuessBg() {
        return pic_path;
    }

    @Override
    public String getGuessTitle() {
        return guess_title;
    }

    @Override
    public String getGuessSamm() {
        return guess_name;
    }


    @Override
    public String getStrategyCev() {
        return webContent;
    }

    /**
     * Uses a different code set than getGuessState: close gives "3", finish gives "2", and
     * anything else, null included, falls back to "1".
     */
    @Override
    public String getGameState() {
        if (STATE_CLOSE.equals(status)) return "3";
        if (STATE_FINISH.equals(status)) return "2";
        return "1";
    }

    @Override
    public String getTeam1Logo() {
        return competitor1_icon;
    }

    @Override
    public String getTeam1Name() {
        return competitor1_team_name;
    }

    @Override
    public String getTeam2Logo() {
        return competitor2_icon;
    }

    @Override
    public String getTeam2Name() {
        return competitor2_team_name;
    }

    @Override
    public String getGameScore() {
        return guess_result;
    }

    /**
     * True only when the guess is not closed and at least one award exists; whenever it is true,
     * getGuessRewarkData is non-null.
     */
    @Override
    public boolean isShowRewark() {
        return !STATE_CLOSE.equals(status) && list_special_award != null && !list_special_award.isEmpty();
    }

    /**
     * Returns the first award only, or null when the list is missing or empty.
     */
    @Override
    public GuessRewarkView.GuessRewarkData getGuessRewarkData() {
        if (list_special_award == null || list_special_award.isEmpty()) return null;
        return list_special_award.get(0);
    }

    /**
     * Passes through only the two known type codes; anything else, null included, becomes null.
     */
    @Override
    public String getGuessType() {
        if (TYPE_GAME.equals(guess_type)) return "1";
        if (TYPE_AMUSE.equals(guess_type)) return "2";
        return null;
    }

    /**
     * Parses the start time with seconds, reformats it without seconds and splits on the space,
     * giving a two-element date and time array. If the text is null or does not parse, the
     * exception is caught and the raw text comes back paired with an empty string, so callers
     * still get two elements.
     */
    @Override
    public String[] getGameStartTime() {
        try {
            Date date = DateFormatData.get().parse(activity_start_time);
            return DateFormatRight.get().format(date).split(" ");
        } catch (Exception e) {
            return new String[]{activity_start_time, ""};
        }
    }

    @Override
    public String getCloseTitle() {
        return stop_notice_title;
    }

    @Override
    public String getCloseCev() {
        return stop_notice_content;
    }

    /**
     * Same reformatting as getGameStartTime but not split; on a null or unparsable end time the
     * raw value is returned unchanged, possibly null.
     */
    @Override
    public String getGuessStopTime(){
        try {
            Date date = DateFormatData.get().parse(play_end_time);
            return DateFormatRight.get().format(date);
        } catch (Exception e) {
            return play_end_time;
        }
    }

    /**
     * Returns the option list itself, which may be null; the grid sees it through the GuessChoice
     * interface.
     */
    @Override
    public List<? extends GuessChooseGridView.GuessChoice> getChooses() {
        return list_option;
    }
}
