/*
 * Holds one server reply: a status code, messages, two raw payload trees and paging figures.
 * RetrofitObserver reads code to choose between success and failure, and reads serviceTime to
 * calibrate server time. data and result stay as Gson JsonElement trees, so each caller parses the
 * payload into its own type.
 */
package com.milania.libs.http.call;

import java.io.Serializable;
import com.google.gson.JsonElement;


public class ResultBean implements Serializable {

    private String code;// 返回代码(0表示正确，-1表示网络异常，其它表示接口错误)
    private boolean collectionFlag;// 是否已收藏
    /**
     * Raw JSON tree, possibly null, that callers parse into their own model.
     */
    private JsonElement data;
    private String hiddenMsg;
    private String invalidField;
    private String msg;
    /**
     * The primitive paging and timing fields stay 0 unless they are set, so 0 cannot be told apart
     * from a missing value.
     */
    private int pageNo;
    private int pageSize;
    private JsonElement result;
    /**
     * RetrofitObserver treats only values above 0 as present and passes them to
     * HttpConfig.setServerTime.
     */
    private long serviceTime;
    private int total;
    private int totalPage;

    /**
     * Never returns null. A missing code reads as an empty string, which matches none of the codes
     * RetrofitObserver checks, so it ends up in the generic failure branch.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public JsonElement getData() {
        return data;
    }

    public String getHiddenMsg() {
        return hiddenMsg;
    }

    public String getInvalidField() {
        return invalidField;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public JsonElement getResult() {
        return result;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setHiddenMsg(String hiddenMsg) {
        this.hiddenMsg = hiddenMsg;
    }

    public void setInvalidField(String invalidField) {
        this.invalidField = invalidField;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
