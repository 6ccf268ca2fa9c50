/*
 * Login reply holding a status in code or resultCode with resultDesc, and a data object with token
 * values, the user's profile, tags, an alias and a menu tree of named groups and child entries.
 * Every class here has getters only, with no setters or value-taking constructors, so its fields
 * can only be filled by a reader that sets private fields directly, such as a reflection-based
 * JSON parser.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

// 登录结果：令牌、用户信息、推送标签与应用菜单
public class LoginBean {
    /**
     * Both code and resultCode are ints and read 0 when absent, so a reply that sets only one
     * still shows the other as 0; test the one the server fills.
     */
    private int code;
    private int resultCode;
    private String resultDesc;
    /**
     * Null if the reply has no data object, so getData callers need a null check before reaching
     * token or user.
     */
    private LoginDataBean data;

    public int getCode() {
        return code;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public LoginDataBean getData() {
        return data;
    }

    public static class LoginDataBean {
        private TokenBean token;
        private UserBean user;
        private List<String> tags;
        private String alias;
        private List<MenuBean> menu;

        public TokenBean getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getAlias() {
            return alias;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public static class TokenBean {
            private String accessToken;
            private String aseKey;
            private String token;

            public String getAccessToken() {
                return accessToken;
            }

            public String getAseKey() {
                return aseKey;
            }

            public String getToken() {
                return token;
            }
        }

        public static class UserBean {
            /**
             * The ids here are primitive longs and read 0 when absent, while orgId is a boxed Long
             * that can be null.
             */
            private long id;
            private long personnelId;
            private long operateId;
            private String name;
            private String loginName;
            private int job;
            private String jobName;
            private String headImg;
            /**
             * Callers unboxing orgId into a long must handle null first, or the unboxing throws
             * NullPointerException.
             */
            private Long orgId;
            private String orgName;
            private int orgType;
            private long projectId;
            private String projectName;
            private String identityCard;
            private String stationName;
            private String postName;

            public long getId() {
                return id;
            }

            public long getPersonnelId() {
                return personnelId;
            }

            public long getOperateId() {
                return operateId;
            }

            public String getName() {
                return name;
            }

            public String getLoginName() {
                return loginName;
            }

            public int getJob() {
                return job;
            }

            public String getJobName() {
                return jobName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public Long getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public int getOrgType() {
                return orgType;
            }

            public long getProjectId() {
                return projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getIdentityCard() {
                return identityCard;
            }

            public String getStationName() {
                return stationName;
            }

            public String getPostName() {
                return postName;
            }
        }
    }

    /**
     * Declared directly in LoginBean rather than in LoginDataBean, which still refers to it by its
     * simple name through the shared outer class.
     */
    public static class MenuBean {
        private String name;
        /**
         * Each child entry holds a code, a name and an icon path; the list is null when the reply
         * omits it.
         */
        private List<ChildrenBean> childrens;

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildrens() {
            return childrens;
        }

        public static class ChildrenBean {
            private String code;
            private String name;
            private String iconPath;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getIconPath() {
                return iconPath;
            }
        }
    }
}
