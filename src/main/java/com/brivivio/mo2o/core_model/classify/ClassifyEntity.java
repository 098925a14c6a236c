/*
 * Describes one navigation entry: id, layout, type, name, article id, sort order, group id and
 * enabled flag, each a string reached through a public field or a plain getter and setter pair.
 */
package com.brivivio.mo2o.core_model.classify;

public class ClassifyEntity {
    public String NavId;
    public String Layout;
    public String NavType;
    public String NavName;
    public String ArticleId;
    /**
     * Text, so compared as strings "10" sorts before "9"; parse it to order numerically.
     */
    public String SortOrder;
    public String GroupId;
    /**
     * Text rather than boolean; nothing here maps it to true or false, and null passes through.
     */
    public String Enabled;

    public String getNavId() {
        return NavId;
    }

    public void setNavId(String navId) {
        NavId = navId;
    }

    public String getLayout() {
        return Layout;
    }

    public void setLayout(String layout) {
        Layout = layout;
    }

    public String getNavType() {
        return NavType;
    }

    public void setNavType(String navType) {
        NavType = navType;
    }

    public String getNavName() {
        return NavName;
    }

    public void setNavName(String navName) {
        NavName = navName;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getEnabled() {
        return Enabled;
    }

    public void setEnabled(String enabled) {
        Enabled = enabled;
    }
}
