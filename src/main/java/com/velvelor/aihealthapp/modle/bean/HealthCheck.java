/*
 * Models a whole response: an error code and a list of check packages. Each package has a code, a
 * name, a consume count and a list of device settings, one for each measurement.
 */
package com.velvelor.aihealthapp.modle.bean;

import java.util.List;

/**
 * The check packages and their device settings (api/getReportItem), read as the whole answer.
 */
public class HealthCheck {
    private int errorCode;
    private List<DataBean> data;

    /**
     * Defaults to 0 when it is never set; callers decide what each value means.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private int consume;
        private List<ItemsBean> items;
        private boolean selcet;// chosen on the screen, not sent by the server

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getConsume() {
            return consume;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public boolean isSelcet() {
            return selcet;
        }

        /**
         * Only the selection flag has a setter in this class; the other fields have getters only.
         */
        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }

        /**
         * Device settings for one measurement, sent to the device before it runs.
         */
        public static class ItemsBean {
            /**
             * The settings are plain ints with no unit or range checks in this class.
             */
            private String systemCode;
            private int capacity;
            private int dutyCycle;
            private int frequency;
            private int numberPulses;
            private int voltage;
            private int numberSamples;

            public String getSystemCode() {
                return systemCode;
            }

            public int getCapacity() {
                return capacity;
            }

            public int getDutyCycle() {
                return dutyCycle;
            }

            public int getFrequency() {
                return frequency;
            }

            public int getNumberPulses() {
                return numberPulses;
            }

            public int getVoltage() {
                return voltage;
            }

            public int getNumberSamples() {
                return numberSamples;
            }
        }
    }
}
