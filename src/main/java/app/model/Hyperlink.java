package app.model;


/**
 * One configuration entry of the color/config answer: label = ConfigOption, code = ModuleName,
 * fragment = ConfigValue.
 */
public class Hyperlink {
    private String label;
    private String code;
    private String fragment;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }
}
