/*
 * Integer codes naming game actions for logging, with -1 for an unknown action. Callers compare
 * and store the numbers themselves, not the names, so renumbering a constant changes the code
 * every caller passes.
 */
package ru.valrelix.lib;

public class LogType
{
    public final static int UNKNOWN_ACTION = -1;
    public final static int COLLECT = 0;
    public final static int BUILD = 1;
    public final static int REPAIR = 2;
    public final static int REMOVE = 3;
    public final static int UPGRADE = 4;
    public final static int UNLOCK_PRODUCT = 5;
    public final static int RESTORE = 6;
    public final static int START_PRODUCTION = 7;
    public final static int TERRITORY_UPGRADE = 8;
    public final static int DAILY_BONUS = 9;
    public final static int LEVEL_BONUS = 10;
    public final static int ACHIEVEMENT_BONUS = 11;
    public final static int QUEST_BONUS = 12;
    public final static int PRODUCTION_SPEEDUP_100 = 13;
    public final static int BUILD_SPEEDUP_100 = 14;
    public final static int BUILD_SPEEDUP_50 = 15;
    public final static int REPAIR_SPEEDUP_100 = 16;
    public final static int REPAIR_SPEEDUP_50 = 17;
    public final static int DEMOLISH_SPEEDUP_100 = 18;
    public final static int DEMOLISH_SPEEDUP_50 = 19;
    public final static int UPGRADE_SPEEDUP_100 = 20;
    public final static int UPGRADE_SPEEDUP_50 = 21;
    public final static int COLLECT_INCOME_ALL = 22;
    public final static int REPAIR_ALL = 23;
    public final static int START_BUSINESS_ALL = 24;
    public final static int REFERRAL = 25;
    public final static int LEVEL_UP = 26;
    public final static int QUEST_START = 27;
    public final static int UNLOCK_BUILDING = 28;
    public final static int START_BUSINESS = 29;
    public final static int QUEST_SKIP = 30;
    public final static int BUY_MONEY = 31;
    public final static int SESSION_END = 32;
    public final static int SESSION_START = 33;
    public final static int BUSINESS_SPEEDUP_100 = 34;
    public final static int CAMPAIGN_START = 35;
    public final static int CAMPAIGN_USED = 36;
    public final static int CAMPAIGN_UNUSED = 37;
    public final static int GIFT_BUY = 38;
    public final static int GIFT_PRESENT = 39;
    public final static int GIFT_USED = 40;

    /**
     * Codes 41 to 49 are not used; this group starts at 50.
     */
    public final static int CITY_VISIT = 50;
    public final static int CITY_LIKE = 51;
    public final static int REFERRAL_BONUS = 52;

    /**
     * Codes 53 to 99 are not used; the friend codes start at 100.
     */
    public final static int FRIEND_INVITE = 100;
    public final static int FRIEND_CONFIRM = 101;
    public final static int FRIEND_REJECT = 102;

    /**
     * These two continue the numbering after FRIEND_REJECT, at 103 and 104.
     */
    public final static int GET_A_GIFT = 103;
    public final static int SOCIAL_POST = 104;
}
