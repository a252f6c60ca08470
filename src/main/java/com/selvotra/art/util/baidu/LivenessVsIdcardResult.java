/*
 * Result of comparing a live face capture with an ID card photo. It adds liveness score, ID card
 * image, risk level, similarity score and verify status to the fields inherited from
 * ResponseResult. Every field has a plain getter and setter.
 */
package com.selvotra.art.util.baidu;

/**
 * 人脸对比身份证返回结果
 */
public class LivenessVsIdcardResult extends ResponseResult {

    // 活体分数
    private double faceliveness;
    // 身份证图片
    private String idcardImage;
    // 风险等级
    private int riskLevel;
    // 活体人脸与照片的相似度分数
    private double score;
    // 检测结果
    private int verifyStatus;

    public double getFaceliveness() {
        return faceliveness;
    }

    public String getIdcardImage() {
        return idcardImage;
    }

    /**
     * Level and status are kept as received ints with no range check; both read 0 until set.
     */
    public int getRiskLevel() {
        return riskLevel;
    }

    public double getScore() {
        return score;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setFaceliveness(double faceliveness) {
        this.faceliveness = faceliveness;
    }

    public void setIdcardImage(String idcardImage) {
        this.idcardImage = idcardImage;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
