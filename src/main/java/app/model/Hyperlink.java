/*
 * A plain mutable holder for three strings. Callers fill it through the setters and read the
 * values back unchanged. Nothing is checked, so each getter returns null until its setter has run.
 */
package app.model;


/**
 * One configuration entry of the color/config answer: configOption, moduleName and configValue
 * (ConfigOption, ModuleName, ConfigValue).
 */
public class Hyperlink {
    private String configOption;
    private String moduleName;
    private String configValue;

    public String getConfigOption() {
        return configOption;
    }

    public void setConfigOption(String configOption) {
        this.configOption = configOption;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
