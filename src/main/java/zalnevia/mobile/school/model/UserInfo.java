/*
 * Carries one user's profile as flat string fields plus lists of children, string keys and
 * teachers, filled through the public setters when JSON is bound to it. Every getter hands back
 * the stored reference itself, so a list obtained here and then changed also changes this object.
 * All fields start as null, and the lists are not given empty defaults. The hanumbers value is the
 * one field left out of JSON binding, so it only gets a value from code that calls setHanumbers.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

/**
 * 该类的对象由Json反序列化得到。
 *
 */
public class UserInfo implements Serializable {
    /**
     * Fixed at 1L so that serialized copies stay readable across builds as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String username;
    private String groupname;
    private String classname;
    private String gradename;
    private String pass;
    private String phonenumber;
    private String birthday;
    private String kgcode;
    private String kgname;
    private String classcode;
    private String gradecode;
    private String usercode;
    private String id;
    private String childcode;
    private String childname;
    private String usertypecode;
    private String filename;

    /**
     * Null until JSON or setChildList supplies it, so callers must check for null before
     * iterating.
     */
    private List<Child> childList; // 子女信息集合
    private List<String> keyList; // 标记信息集合

    /**
     * Jackson skips this property in both directions, so a hanumbers key in incoming JSON never
     * reaches it. It is boxed, so it stays null until set.
     */
    @JsonIgnore
    private Long hanumbers;
    private List<Teacher> teachs; // 教师信息集合

    /**
     * Static, so Jackson does not treat it as a bean property; it only exposes the constant 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the live list, not a copy, or null if none was set.
     */
    public List<Child> getChildList() {
        return childList;
    }

    public String getChildcode() {
        return childcode;
    }

    public String getChildname() {
        return childname;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getClassname() {
        return classname;
    }

    public String getFilename() {
        return filename;
    }

    public String getGradecode() {
        return gradecode;
    }

    public String getGradename() {
        return gradename;
    }

    public String getGroupname() {
        return groupname;
    }

    /**
     * May return null; unboxing the result into a long without a check would throw a
     * NullPointerException.
     */
    public Long getHanumbers() {
        return hanumbers;
    }

    public String getId() {
        return id;
    }

    public List<String> getKeyList() {
        return keyList;
    }

    public String getKgcode() {
        return kgcode;
    }

    public String getKgname() {
        return kgname;
    }

    public String getPass() {
        return pass;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public List<Teacher> getTeachs() {
        return teachs;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertypecode() {
        return usertypecode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }

    public void setChildcode(String childcode) {
        this.childcode = childcode;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setGradecode(String gradecode) {
        this.gradecode = gradecode;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * This is the only path that fills hanumbers, because JSON binding ignores it.
     */
    public void setHanumbers(Long hanumbers) {
        this.hanumbers = hanumbers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    public void setKgcode(String kgcode) {
        this.kgcode = kgcode;
    }

    public void setKgname(String kgname) {
        this.kgname = kgname;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setTeachs(List<Teacher> teachs) {
        this.teachs = teachs;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertypecode(String usertypecode) {
        this.usertypecode = usertypecode;
    }

}
