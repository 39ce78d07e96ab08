/*
 * Lists the outcomes of an attempt to start local annotation as codes 0 to 8, each with a
 * bilingual description, and enumOf converts a numeric result code into the matching constant.
 */
package com.huawei.hwmsdk.enums;

/**
     *  开始本地标注结果
     *
 */
public enum StartAnnotationResult {

        /**
         *  default mode
         */
        START_ANNOTATION_SUCCESS(0,"success (default mode):开启标注成功"),

        /**
         *  not in dataconf
         */
        START_ANNOTATION_NOT_IN_DATACONF(1,"not in dataconf:不在数据会议中"),

        /**
         *  already anno
         */
        START_ANNOTATION_ALREADY_ANNO_STATUS(2,"already anno:已经处于标注状态"),

        /**
         *  request success
         */
        START_ANNOTATION_REQUEST_ANNO_SUCCESS(3,"request success:申请标注成功"),

        /**
         *  request failed
         */
        START_ANNOTATION_REQUEST_ANNO_FAILED(4,"request failed:申请标注失败"),

        /**
         *  sender version low
         */
        START_ANNOTATION_LOW_VERSION(5,"sender version low:共享方版本太低"),

        /**
         *  not in share
         */
        START_ANNOTATION_NOT_IN_SHARE(6,"not in share:既不在共享, 也不在接收共享状态中"),

        /**
         *  not in conf
         */
        START_ANNOTATION_NOT_IN_CONF(7,"not in conf:不在会议中"),
    /**
     * Code 8 closes the list, and enumOf resolves it like any other code.
     */
    START_ANNOTATION_BUTT(8," TODO ");

    /**
     * Result code compared by enumOf; the codes run 0 to 8 with no gaps or duplicates.
     */
    public int value;
        public String description;

        StartAnnotationResult(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Walks values() in declaration order and returns the first constant whose value equals
         * the argument, so 3 gives START_ANNOTATION_REQUEST_ANNO_SUCCESS; 9 or -1 returns null.
         */
        public static StartAnnotationResult enumOf(int value) {
            for (StartAnnotationResult temp : values()) {
                if (temp.value == value) {
                    return temp;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }
    }
