package cn.telvalix.saasdriver.task.bean;

/**
 * Posted by the trip sheet screen with the URL of the uploaded signed sheet.
 */
public class SignImgBean {
    public String img;
}
