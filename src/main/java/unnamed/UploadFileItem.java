/*
 * Holds one attachment record, serialized to and from JSON. The caller sets the name, URL and
 * type. fileId has only a getter, so it is filled only when a server answer is deserialized.
 * fileType has only a setter, so it is sent but never read back through this class.
 */
package unnamed;

import java.io.Serializable;

/**
 * 一个已传到对象存储的附件：登记时发出 fileName、fileUrl、fileType（1 普通附件，2 发票），
 * 服务端登记后回传同样的字段和 fileId。
 */
public class UploadFileItem implements Serializable {
    private String fileId;
    private String fileName;
    private String fileUrl;
    private int fileType;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
