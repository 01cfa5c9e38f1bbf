/*
 * Holds the get_oss_upload response: errcode, errmsg and a DataBean with upload details, which
 * nests an AddressBean and an AuthBean. No field carries @SerializedName, so Gson matches JSON
 * keys to field names exactly and case-sensitively. Renaming UploadAddress to uploadAddress, for
 * example, would leave it null after parsing. Unlike the other wrappers, this class has setters
 * and no explicit constructor, so it can also be built by hand.
 */
package com.welbedor.xbwawa.games.net_result;

public class GetVideoProofBean {

    private DataBean data;
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Upload details: four String fields whose capitalised names must match the JSON keys, plus
     * the lowercase address and auth objects. Either object is null if its key is absent.
     */
    public static class DataBean {

        private String UploadAddress;
        private String VideoId;
        private String RequestId;
        private String UploadAuth;
        private AddressBean address;
        private AuthBean auth;

        public String getUploadAddress() {
            return UploadAddress;
        }

        public void setUploadAddress(String UploadAddress) {
            this.UploadAddress = UploadAddress;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String VideoId) {
            this.VideoId = VideoId;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public String getUploadAuth() {
            return UploadAuth;
        }

        public void setUploadAuth(String UploadAuth) {
            this.UploadAuth = UploadAuth;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public AuthBean getAuth() {
            return auth;
        }

        public void setAuth(AuthBean auth) {
            this.auth = auth;
        }

        /**
         * Where the file goes: Endpoint, Bucket and FileName, each parsed as a plain string.
         */
        public static class AddressBean {

            private String Endpoint;
            private String Bucket;
            private String FileName;

            public String getEndpoint() {
                return Endpoint;
            }

            public void setEndpoint(String Endpoint) {
                this.Endpoint = Endpoint;
            }

            public String getBucket() {
                return Bucket;
            }

            public void setBucket(String Bucket) {
                this.Bucket = Bucket;
            }

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String FileName) {
                this.FileName = FileName;
            }
        }

        /**
         * Four strings read from the auth object. Expiration stays as text, and nothing here
         * parses or checks it.
         */
        public static class AuthBean {

            private String SecurityToken;
            private String AccessKeyId;
            private String AccessKeySecret;
            private String Expiration;

            public String getSecurityToken() {
                return SecurityToken;
            }

            public void setSecurityToken(String SecurityToken) {
                this.SecurityToken = SecurityToken;
            }

            public String getAccessKeyId() {
                return AccessKeyId;
            }

            public void setAccessKeyId(String AccessKeyId) {
                this.AccessKeyId = AccessKeyId;
            }

            public String getAccessKeySecret() {
                return AccessKeySecret;
            }

            public void setAccessKeySecret(String AccessKeySecret) {
                this.AccessKeySecret = AccessKeySecret;
            }

            public String getExpiration() {
                return Expiration;
            }

            public void setExpiration(String Expiration) {
                this.Expiration = Expiration;
            }
        }
    }
}
