/*
 * Models an entry-point response as a tree of plain objects: a list of Data entries, a header
 * config, a referral-history text pair, and two Roles groups used for header entries and sort.
 * Every field, at every level, starts as an empty list, an empty string or a fresh nested object,
 * so a newly built model never yields null from a getter unless a setter was given null. Getters
 * hand back the live objects and setters keep the passed reference, so changes made through either
 * are shared with the model.
 */
package com.solrotor.models.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntryPointModel {
    /**
     * Starts as an empty list, so a model with no entries can be looped over without a null check.
     */
    private List<Data> datas = new ArrayList();
    private HeaderConfig headerConfig = new HeaderConfig();
    /**
     * headerEntries and sort share the Roles type, but each gets its own instance, so editing
     * one's lists does not change the other's.
     */
    private Roles headerEntries = new Roles();
    private MgmReferralHistory mgmReferralHistory = new MgmReferralHistory();
    private Roles sort = new Roles();

    /**
     * One entry: en/zh text pairs for icon, link and title, a placement string, support filters,
     * tag links, an integer list and an integer type. All reference fields begin non-null, and
     * type begins at 0 until set.
     */
    public static class Data {
        /**
         * Integers are kept as given; nothing here checks their range, order or duplicates.
         */
        private List<Integer> external = new ArrayList();
        private Content icon = new Content();
        private Content link = new Content();
        /**
         * Reads as an empty string, not null, when never set.
         */
        private String sectionPlacement = "";
        private Support support = new Support();
        private List<Taglink> taglinks = new ArrayList();
        private Content title = new Content();
        /**
         * Primitive int, so an absent value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int type;

        /**
         * A pair of strings under the names en and zh, both starting empty so either can be read
         * without a null check; icon, link and title each hold their own instance.
         */
        public static class Content {
            private String en = "";
            private String zh = "";

            public String getEn() {
                return this.en;
            }

            public String getZh() {
                return this.zh;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }
        }

        /**
         * Two string lists, language and role, each starting empty; the getters return the stored
         * lists, so adding to them changes this object.
         */
        public static class Support {
            private List<String> language = new ArrayList();
            private List<String> role = new ArrayList();

            public List<String> getLanguage() {
                return this.language;
            }

            public List<String> getRole() {
                return this.role;
            }

            public void setLanguage(List<String> language) {
                this.language = language;
            }

            public void setRole(List<String> role) {
                this.role = role;
            }
        }

        /**
         * Same en and zh pair as Content plus a userTag string; all three start empty.
         */
        public static class Taglink {
            private String en = "";
            private String userTag = "";
            private String zh = "";

            public String getEn() {
                return this.en;
            }

            public String getUserTag() {
                return this.userTag;
            }

            public String getZh() {
                return this.zh;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setUserTag(String userTag) {
                this.userTag = userTag;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }
        }

        /**
         * Holds an event name and a string-to-string params map; the map starts empty and
         * getParams returns the stored map itself, not a copy.
         */
        public static class Event {
            private String eventName = "";
            private Map<String, String> params = new HashMap();

            public String getEventName() {
                return this.eventName;
            }

            public Map<String, String> getParams() {
                return this.params;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

            public void setParams(Map<String, String> params) {
                this.params = params;
            }
        }

        /**
         * Returns the stored list, not a copy; if a setter was passed null, later reads return
         * null.
         */
        public List<Integer> getExternal() {
            return this.external;
        }

        public Content getIcon() {
            return this.icon;
        }

        public Content getLink() {
            return this.link;
        }

        public String getSectionPlacement() {
            return this.sectionPlacement;
        }

        public Support getSupport() {
            return this.support;
        }

        public List<Taglink> getTaglinks() {
            return this.taglinks;
        }

        public Content getTitle() {
            return this.title;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Stores the reference as given, so later changes the caller makes to that list show up
         * here.
         */
        public void setExternal(List<Integer> external) {
            this.external = external;
        }

        public void setIcon(Content icon) {
            this.icon = icon;
        }

        public void setLink(Content link) {
            this.link = link;
        }

        public void setSectionPlacement(String sectionPlacement) {
            this.sectionPlacement = sectionPlacement;
        }

        public void setSupport(Support support) {
            this.support = support;
        }

        public void setTaglinks(List<Taglink> taglinks) {
            this.taglinks = taglinks;
        }

        public void setTitle(Content title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A single string, empty until set.
     */
    public static class HeaderConfig {
        private String whatsAppLink = "";

        public String getWhatsAppLink() {
            return this.whatsAppLink;
        }

        public void setWhatsAppLink(String whatsAppLink) {
            this.whatsAppLink = whatsAppLink;
        }
    }

    /**
     * Same en/zh string-pair shape as Data.Content but a separate type, so an instance of one
     * cannot be passed where the other is expected.
     */
    public static class MgmReferralHistory {
        private String en = "";
        private String zh = "";

        public String getEn() {
            return this.en;
        }

        public String getZh() {
            return this.zh;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }
    }

    /**
     * Eight integer lists, each under its own name and each starting empty; the model uses this
     * one type for both headerEntries and sort.
     */
    public static class Roles {
        private List<Integer> authed = new ArrayList();
        private List<Integer> familyAuthed = new ArrayList();
        private List<Integer> familyLongTermAuthed = new ArrayList();
        private List<Integer> longTermAuthed = new ArrayList();
        private List<Integer> ncAuthed = new ArrayList();
        private List<Integer> ncLongTermAuthed = new ArrayList();
        private List<Integer> neverLogin = new ArrayList();
        private List<Integer> preAuthed = new ArrayList();

        /**
         * Like every getter in this class, returns the live list.
         */
        public List<Integer> getAuthed() {
            return this.authed;
        }

        public List<Integer> getFamilyAuthed() {
            return this.familyAuthed;
        }

        public List<Integer> getFamilyLongTermAuthed() {
            return this.familyLongTermAuthed;
        }

        public List<Integer> getLongTermAuthed() {
            return this.longTermAuthed;
        }

        public List<Integer> getNcAuthed() {
            return this.ncAuthed;
        }

        public List<Integer> getNcLongTermAuthed() {
            return this.ncLongTermAuthed;
        }

        public List<Integer> getNeverLogin() {
            return this.neverLogin;
        }

        public List<Integer> getPreAuthed() {
            return this.preAuthed;
        }

        public void setAuthed(List<Integer> authed) {
            this.authed = authed;
        }

        public void setFamilyAuthed(List<Integer> familyAuthed) {
            this.familyAuthed = familyAuthed;
        }

        public void setFamilyLongTermAuthed(List<Integer> familyLongTermAuthed) {
            this.familyLongTermAuthed = familyLongTermAuthed;
        }

        public void setLongTermAuthed(List<Integer> longTermAuthed) {
            this.longTermAuthed = longTermAuthed;
        }

        public void setNcAuthed(List<Integer> ncAuthed) {
            this.ncAuthed = ncAuthed;
        }

        public void setNcLongTermAuthed(List<Integer> ncLongTermAuthed) {
            this.ncLongTermAuthed = ncLongTermAuthed;
        }

        public void setNeverLogin(List<Integer> neverLogin) {
            this.neverLogin = neverLogin;
        }

        public void setPreAuthed(List<Integer> preAuthed) {
            this.preAuthed = preAuthed;
        }
    }

    /**
     * Returns the stored list; adding Data here changes the model directly.
     */
    public List<Data> getDatas() {
        return this.datas;
    }

    public HeaderConfig getHeaderConfig() {
        return this.headerConfig;
    }

    public Roles getHeaderEntries() {
        return this.headerEntries;
    }

    public MgmReferralHistory getMgmReferralHistory() {
        return this.mgmReferralHistory;
    }

    public Roles getSort() {
        return this.sort;
    }

    /**
     * A null argument is stored as is and replaces the non-null default.
     */
    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public void setHeaderConfig(HeaderConfig headerConfig) {
        this.headerConfig = headerConfig;
    }

    public void setHeaderEntries(Roles headerEntries) {
        this.headerEntries = headerEntries;
    }

    public void setMgmReferralHistory(MgmReferralHistory mgmReferralHistory) {
        this.mgmReferralHistory = mgmReferralHistory;
    }

    public void setSort(Roles sort) {
        this.sort = sort;
    }
}
