/*
 * Turns a list of field definitions into form rows and keeps their answers. The constructor and
 * every bind make sure each field has a SmartFormBO, and getItemViewType returns the field's
 * control id so onCreateViewHolder picks the holder class. Each holder's bind reads the field's
 * FieldData, parsed again from its JSON, and writes user changes straight into the answer. Choices
 * rebuild their check state from the answer text, and onChoiceChanged edits the shared field list
 * to add or drop child template fields. Attachments and drop-down lists leave the screen and come
 * back through setFilePath and onOptionListSelectionResult, keyed by the row position saved when
 * they were opened.
 */
package com.pelnelio.enstar.adapters.smartform;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.dataset.dynamicform.OptionsListingBO;
import com.pelnelio.enstar.dataset.dynamicform.SmartFormBO;
import com.pelnelio.enstar.dataset.dynamicform.SmartFormFieldBO;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.model.smartform.AutoCompleteTable;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Draws the fields of a smart form (SmartFormFragment), one row a field, by control id:
 * 1 text, 2 number, 3 date, 5 attachment, 8 choice (radio buttons, check boxes or a drop-down
 * list), 11 comment, 15 section title, 19 phone number, 26 text to read, 27 payment mode,
 * 28 location map, 29 city / state / ZIP search; any other id is a text field. Each field keeps its
 * answer in its SmartFormBO (created here for every field, holding the field's default value),
 * which the fragment validates and sends. Choosing a radio or check box option that carries a
 * child template ("ChildFormID") inserts that template's fields right after the choice.
 */
public class SmartFormAdapter extends RecyclerView.Adapter<SmartFormAdapter.SmartFormViewHolder> {

    /**
     * The format of date answers, and the first pattern tried when reading the form's holidays.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Marks that no attachment field is waiting for a file; any negative value makes setFilePath
     * ignore a result.
     */
    private static final int REQUEST_ATTACHMENT_NONE = -1;

    private Context context;
    /**
     * Held by reference, not copied: onChoiceChanged inserts and removes rows in this list, so a
     * caller holding the same list sees those changes.
     */
    private ArrayList<SmartFormFieldBO> mList;
    private SmartFormFragment fragment;
    /**
     * One map fragment serves the whole adapter; it is created by the first map row bound while
     * the form fragment is added.
     */
    private SupportMapFragment mapFragment;
    /**
     * The position of the attachment row that last opened the camera or gallery, kept until
     * setFilePath uses it.
     */
    private int attachmentPosition = REQUEST_ATTACHMENT_NONE;
    /**
     * The display name of each picked city or state, keyed by its field, because the answer itself
     * then holds only a prefixed id.
     */
    private final HashMap<SmartFormFieldBO, String> pickedNames = new HashMap<>();

    /**
     * Only for reading a field's definition (getFieldDataFromJson).
     */
    public SmartFormAdapter() {
        // Leaves context and fragment null, which also turns off the database lookups in
        // initAnswer.
        mList = new ArrayList<>();
    }

    public SmartFormAdapter(Context context, ArrayList<SmartFormFieldBO> mList, SmartFormFragment fragment) {
        this.context = context;
        this.mList = mList == null ? new ArrayList<SmartFormFieldBO>() : mList;
        this.fragment = fragment;
        // Every field gets its answer holder up front, so answers exist even for rows never
        // scrolled into view.
        for (SmartFormFieldBO field : this.mList) {
            initAnswer(field);
        }
    }

    /**
     * The number in the text, or the default when it is empty or not a number.
     */
    public static int getIntFromString(String value, int defaultValue) {
        // Surrounding spaces are trimmed: " 12 " gives 12, while "12a", an empty text or null
        // gives the default.
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The options of a choice field from its items (a JSON array, or one JSON object): the name is
     * the label of the item's "ML_KEY" in the current language, URL-decoded; the value is the
     * item's "value" (its name when it has none); the order is its "order" (its place when it has
     * none); "checked" items start checked.
     */
    public static ArrayList<OptionsListingBO> getOptionsListFromJson(Context context, String items) {
        ArrayList<OptionsListingBO> list = new ArrayList<>();
        if (TextUtils.isEmpty(items)) {
            return list;
        }
        try {
            // nextValue reads one JSON value of any kind, so a single object is wrapped into a
            // one-item array and anything else, such as a string or a number, gives no options.
            Object json = new JSONTokener(items).nextValue();
            JSONArray array;
            if (json instanceof JSONArray) {
                array = (JSONArray) json;
            } else if (json instanceof JSONObject) {
                array = new JSONArray();
                array.put(json);
            } else {
                return list;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Non-object entries are skipped, but they still count toward the default order,
                // which uses the raw index.
                if (item == null) {
                    continue;
                }
                String name = decode(ScmDBHelper.translate(context, item.optString("ML_KEY")));
                String value = item.has("value") ? item.optString("value") : name;
                // With no usable "order", the item's place counts from 1, so the third item gets
                // 3.
                OptionsListingBO option = new OptionsListingBO(name, value, null, getIntFromString(item.optString("order"), i + 1));
                // 0 means the option has no child template, and onChoiceChanged skips such
                // options.
                option.templateId = item.optInt("ChildFormID", 0);
                option.setChecked(item.optBoolean("checked", false));
                list.add(option);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Decodes URL escapes ("%20" and "+" both become a space). Text that cannot be decoded is
     * returned unchanged, and null becomes "".
     */
    private static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * The definition of a field: its "field" object read from the field JSON.
     */
    public FieldData getFieldDataFromJson(String field) {
        FieldData data = new FieldData();
        try {
            // The definition sits under a "field" key. When that key is missing or the JSON is
            // bad, the exception keeps whatever fields were read so far and the FieldData defaults
            // for the rest.
            JSONObject jsonObject = new JSONObject(field).getJSONObject("field");
            // txtFieldType and columnName stay null when absent, unlike the other texts, which
            // fall back to "".
            data.txtFieldType = jsonObject.has("txtFieldType") ? jsonObject.optString("txtFieldType") : null;
            data.tableName = jsonObject.optString("TableName");
            data.columnName = jsonObject.has("ColumnName") ? jsonObject.optString("ColumnName") : null;
            data.defaultValue = jsonObject.has("defaultValue") ? decode(jsonObject.optString("defaultValue")) : "";
            data.enabled = jsonObject.optBoolean("enabled", true);
            data.optionState = jsonObject.optString("Option_State");
            // A field is multi-select when it says so, or when its Option_State is "CheckBox" in
            // any case.
            data.allowMultiSelect = jsonObject.optBoolean("allowMultiSelect", false)
                    || data.optionState.equalsIgnoreCase("CheckBox");
            // Three spellings of the key are accepted and the first one found wins. An absent or
            // non-numeric value gives 0, which the text rows take as no limit.
            data.maxLength = getIntFromString(firstOf(jsonObject, "maxLength", "maxlength", "MaxLength"), 0);
            data.minLength = getIntFromString(firstOf(jsonObject, "minLength", "minlength", "MinLength"), 0);
            data.placeholder = jsonObject.has("placeholder") ? decode(jsonObject.optString("placeholder")) : "";
            Object items = jsonObject.opt("items");
            // Options are read only from an "items" object that has an "item" entry. That entry,
            // whether an array or a single object, is kept as JSON text for
            // getOptionsListFromJson.
            if (items instanceof JSONObject && ((JSONObject) items).has("item")) {
                data.items = ((JSONObject) items).opt("item").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null when no key is present, which getIntFromString turns into its default.
     */
    private static String firstOf(JSONObject jsonObject, String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key)) {
                return jsonObject.optString(key);
            }
        }
        return null;
    }

    /**
     * Gives the field its answer holder, starting from its default value, unless it has one.
     */
    private void initAnswer(SmartFormFieldBO field) {
        // Returning early lets every caller (bind, setFilePath, option results, child inserts)
        // call this without wiping an answer already given.
        if (field.getSmartFormBO() != null) {
            return;
        }
        FieldData data = getFieldDataFromJson(field.getField());
        SmartFormBO answer = new SmartFormBO();
        answer.setFormFieldId(field.getTCollectionId());
        answer.setFormFiledTypeString(data.txtFieldType);
        // Three spellings of an email field type mark the answer for email validation, which
        // FirstHolder also uses to pick the email keyboard.
        if (data.txtFieldType != null && (data.txtFieldType.equalsIgnoreCase("Email")
                || data.txtFieldType.equalsIgnoreCase("Email Address") || data.txtFieldType.equalsIgnoreCase("Email%20ID"))) {
            answer.setValidationType("Email");
        }
        int minLength = data.minLength;
        // For registration fields the minimum length comes from the database by field type; a
        // missing or non-numeric database value keeps the one from the JSON.
        if (field.isRegistrationField() && data.txtFieldType != null && context != null) {
            minLength = getIntFromString(ScmDBHelper.getInstance(context).getMinLength(data.txtFieldType), minLength);
        }
        answer.setMinimumLength(minLength);
        String value = data.defaultValue;
        // A choice field without a default starts with the names of its options marked "checked",
        // e.g. options A (checked), B and C (checked) give "A,C".
        if (field.getControlId() == 8 && TextUtils.isEmpty(value) && data.items != null && context != null) {
            value = joinChecked(getOptionsListFromJson(context, data.items));
        }
        // The text "null" counts as no default, so the answer is never null after this.
        answer.setResponseValue(value == null || value.equalsIgnoreCase("null") ? "" : value);
        field.setSmartFormBO(answer);
    }

    private static String joinChecked(ArrayList<OptionsListingBO> options) {
        StringBuilder builder = new StringBuilder();
        for (OptionsListingBO option : options) {
            if (option.isChecked()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(option.getName());
            }
        }
        return builder.toString();
    }

    @Override
    public int getItemViewType(int position) {
        // The control id doubles as the view type, so rows of different controls are never
        // recycled into each other's holders.
        return mList.get(position).getControlId();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public SmartFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2:
                return new SecondHolder(inflater.inflate(R.layout.row_smart_form_edittext, parent, false));
            case 3:
                return new ThirdHolder(inflater.inflate(R.layout.row_smart_form_date, parent, false));
            case 5:
                return new FifthHolder(inflater.inflate(R.layout.row_smart_form_attachment, parent, false));
            case 8:
            // Payment mode shares the choice row and holder; EighthHolder tells the two apart by
            // control id.
            case 27:
                return new EighthHolder(inflater.inflate(R.layout.row_smart_form_choice, parent, false));
            case 11:
                return new EleventhHolder(inflater.inflate(R.layout.row_smart_form_edittext, parent, false));
            case 15:
            case 26:
                return new FifteenthHolder(inflater.inflate(R.layout.row_smart_form_label, parent, false));
            case 19:
                return new NineteenthHolder(inflater.inflate(R.layout.row_smart_form_edittext, parent, false));
            case 28:
                return new TwentyEighthHolder(inflater.inflate(R.layout.row_smart_form_map, parent, false));
            case 29:
                return new TwentyNinthHolder(inflater.inflate(R.layout.row_smart_form_autocomplete, parent, false));
            default:
                return new FirstHolder(inflater.inflate(R.layout.row_smart_form_edittext, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(SmartFormViewHolder holder, int position) {
        SmartFormFieldBO field = mList.get(position);
        // Called before bind because the holders read getSmartFormBO without null checks.
        initAnswer(field);
        // The definition is parsed from JSON again on every bind; nothing is cached.
        FieldData data = getFieldDataFromJson(field.getField());
        String label = field.getLabelName() == null ? "" : field.getLabelName();
        // Rows whose layout has no label view leave it null.
        if (holder.tv_field_label != null) {
            // Mandatory fields get a trailing " *"; FifteenthHolder then replaces the label with
            // the plain one.
            holder.tv_field_label.setText(field.isMandatory() ? label + " *" : label);
        }
        holder.bind(field, data, position);
    }

    /**
     * Base of the rows: the label, and the view that takes the focus when the field is invalid.
     */
    public abstract class SmartFormViewHolder extends RecyclerView.ViewHolder {
        TextView tv_field_label;

        SmartFormViewHolder(View itemView) {
            super(itemView);
            tv_field_label = itemView.findViewById(R.id.tv_field_label);
        }

        abstract void bind(SmartFormFieldBO field, FieldData data, int position);

        public View getFocusableView() {
            return itemView;
        }
    }

    /**
     * A text answer typed in an edit field; the answer follows every change.
     */
    abstract class EditTextHolder extends SmartFormViewHolder {
        EditText et_field_value;
        private TextWatcher watcher;
        /**
         * The field this row shows now. The watcher writes through it, so rebinding the row to
         * another field moves its writes there.
         */
        private SmartFormFieldBO boundField;

        EditTextHolder(View itemView) {
            super(itemView);
            et_field_value = itemView.findViewById(R.id.et_field_value);
        }

        abstract void setInput(SmartFormFieldBO field, FieldData data);

        @Override
        void bind(SmartFormFieldBO field, FieldData data, int position) {
            // Removed first because rows are recycled: without this, each bind would add another
            // watcher, and all of them would write into the answer.
            if (watcher != null) {
                et_field_value.removeTextChangedListener(watcher);
            }
            boundField = field;
            // Clears the filters left by the field this row showed before. setInput may then set
            // its own, and the length limit is added on top of whatever it set.
            et_field_value.setFilters(new InputFilter[0]);
            setInput(field, data);
            ArrayList<InputFilter> filters = new ArrayList<>();
            for (InputFilter filter : et_field_value.getFilters()) {
                filters.add(filter);
            }
            int maxLength = data.maxLength;
            // For registration fields the database's limit for the field type wins over the
            // JSON's, e.g. a database value of 10 against a JSON value of 50 gives 10. A missing
            // or non-numeric database value keeps the JSON's.
            if (field.isRegistrationField() && data.txtFieldType != null) {
                maxLength = getIntFromString(ScmDBHelper.getInstance(context).getMaxLength(data.txtFieldType), maxLength);
            }
            if (maxLength > 0) {
                filters.add(new InputFilter.LengthFilter(maxLength));
            }
            et_field_value.setFilters(filters.toArray(new InputFilter[0]));
            et_field_value.setHint(data.placeholder);
            // The text is set while no answer watcher is attached, so showing the stored answer
            // never counts as an edit.
            et_field_value.setText(field.getSmartFormBO().getResponseValue());
            et_field_value.setEnabled(data.enabled);
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text, so spaces at either end are never part of the
                    // answer.
                    boundField.getSmartFormBO().setResponseValue(s.toString().trim());
                }
            };
            et_field_value.addTextChangedListener(watcher);
        }

        @Override
        public View getFocusableView() {
            return et_field_value;
        }
    }

    /**
     * Control 1 and any unknown control: one line of text limited to letters, digits, spaces and
     * the field's allowed special characters.
     */
    public class FirstHolder extends EditTextHolder {
        FirstHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setInput(SmartFormFieldBO field, FieldData data) {
            int type = InputType.TYPE_CLASS_TEXT;
            // The validation type was set by initAnswer from the field type.
            if ("Email".equalsIgnoreCase(field.getSmartFormBO().getValidationType())) {
                type |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            }
            et_field_value.setInputType(type);
            et_field_value.setSingleLine(true);
            et_field_value.setFilters(new InputFilter[]{new SmartFormFragment.CustomInputFilter(field.getAllowedSpecialCharacters())});
        }
    }

    /**
     * Control 2: a number.
     */
    public class SecondHolder extends EditTextHolder {
        SecondHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setInput(SmartFormFieldBO field, FieldData data) {
            et_field_value.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_field_value.setSingleLine(true);
        }
    }

    /**
     * Control 11: a comment over several lines.
     */
    public class EleventhHolder extends EditTextHolder {
        EleventhHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setInput(SmartFormFieldBO field, FieldData data) {
            et_field_value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_field_value.setSingleLine(false);
            et_field_value.setMinLines(3);
            et_field_value.setFilters(new InputFilter[]{new SmartFormFragment.CustomInputFilter(field.getAllowedSpecialCharacters())});
        }
    }

    /**
     * Control 19: a phone number, written XXX-XXX-XXXX while typing.
     */
    public class NineteenthHolder extends EditTextHolder {
        /**
         * The hyphen formatter is a watcher that bind never removes, so it is added only once per
         * row; adding it on each bind would stack formatters.
         */
        private boolean formatterAdded;

        NineteenthHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setInput(SmartFormFieldBO field, FieldData data) {
            et_field_value.setInputType(InputType.TYPE_CLASS_PHONE);
            et_field_value.setSingleLine(true);
            // Twelve characters fit XXX-XXX-XXXX: ten digits plus two hyphens.
            et_field_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            if (!formatterAdded) {
                et_field_value.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, et_field_value, context, null));
                formatterAdded = true;
            }
        }
    }

    /**
     * Control 3: a date picked in a calendar (MM/dd/yyyy). Holidays the form lists can't be
     * picked.
     */
    public class ThirdHolder extends SmartFormViewHolder {
        TextView tv_field_date;

        ThirdHolder(View itemView) {
            super(itemView);
            tv_field_date = itemView.findViewById(R.id.tv_field_date);
        }

        @Override
        void bind(final SmartFormFieldBO field, final FieldData data, int position) {
            // Shows the stored answer; the answer changes only through the picker.
            tv_field_date.setText(field.getSmartFormBO().getResponseValue());
            tv_field_date.setEnabled(data.enabled);
            tv_field_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(field, tv_field_date);
                }
            });
        }

        @Override
        public View getFocusableView() {
            return tv_field_date;
        }
    }

    private void showDatePicker(final SmartFormFieldBO field, final TextView target) {
        final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // The picker opens on the current answer, or on today when there is none or it does not
        // parse as MM/dd/yyyy.
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(field.getSmartFormBO().getResponseValue())) {
                calendar.setTime(format.parse(field.getSmartFormBO().getResponseValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months start at 0, as Calendar's do, so they are passed through
                // unchanged.
                picked.set(year, month, dayOfMonth);
                String date = format.format(picked.getTime());
                // With no fragment or no holiday list, every date is accepted.
                ArrayList<String> holidays = fragment == null ? null : fragment.getHolidayList();
                // A holiday is refused with a message, and the answer and the shown date stay as
                // they were.
                if (holidays != null && isHoliday(holidays, picked)) {
                    showMessage(ScmDBHelper.translate(context, "ML_Holiday_Not_Allowed"));
                    return;
                }
                field.getSmartFormBO().setResponseValue(date);
                target.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private static boolean isHoliday(ArrayList<String> holidays, Calendar picked) {
        String[] patterns = {DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String holiday : holidays) {
            for (String pattern : patterns) {
                try {
                    Calendar day = Calendar.getInstance();
                    day.setTime(new SimpleDateFormat(pattern, Locale.US).parse(holiday));
                    // Matching the year and the day of the year ignores any time of day in the
                    // holiday text.
                    if (day.get(Calendar.YEAR) == picked.get(Calendar.YEAR)
                            && day.get(Calendar.DAY_OF_YEAR) == picked.get(Calendar.DAY_OF_YEAR)) {
                        return true;
                    }
                    // The first pattern that parses decides for that holiday; the remaining
                    // patterns are not tried.
                    break;
                } catch (Exception ignored) {
                    // try the next pattern
                }
            }
        }
        return false;
    }

    /**
     * Control 5: a photo or video from the camera or the gallery; the answer is the file's path
     * until the fragment uploads it.
     */
    public class FifthHolder extends SmartFormViewHolder {
        Button btn_field_attach;
        TextView tv_field_file;

        FifthHolder(View itemView) {
            super(itemView);
            btn_field_attach = itemView.findViewById(R.id.btn_field_attach);
            tv_field_file = itemView.findViewById(R.id.tv_field_file);
        }

        @Override
        void bind(SmartFormFieldBO field, FieldData data, final int position) {
            String path = field.getSmartFormBO().getResponseValue();
            // Only the file name is shown; the answer keeps the full path.
            tv_field_file.setText(TextUtils.isEmpty(path) ? "" : new File(path).getName());
            btn_field_attach.setEnabled(data.enabled);
            btn_field_attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, since child templates inserted above may
                    // have moved the row since it was bound.
                    chooseAttachment(getAdapterPosition());
                }
            });
        }

        @Override
        public View getFocusableView() {
            return btn_field_attach;
        }
    }

    private void chooseAttachment(final int position) {
        // The camera and gallery are offered only through a BaseActivity, and a row no longer in
        // the adapter does nothing.
        if (!(context instanceof BaseActivity) || position == RecyclerView.NO_POSITION) {
            return;
        }
        final BaseActivity activity = (BaseActivity) context;
        String[] choices = {ScmDBHelper.translate(context, context.getString(R.string.Common_Capture)),
                ScmDBHelper.translate(context, context.getString(R.string.Common_Gallery))};
        new AlertDialog.Builder(context)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved only once a choice is made, so dismissing the dialog leaves any
                        // earlier pending request as it was.
                        attachmentPosition = position;
                        if (which == 0) {
                            activity.showCameraOptions(activity);
                        } else {
                            activity.showGalleryOptions(activity);
                        }
                    }
                })
                .show();
    }

    /**
     * The file picked for the attachment field that asked for one.
     */
    public void setFilePath(String filePath) {
        // Ignored when no request is pending (-1) or when the saved position no longer fits the
        // list.
        if (attachmentPosition < 0 || attachmentPosition >= mList.size()) {
            return;
        }
        SmartFormFieldBO field = mList.get(attachmentPosition);
        initAnswer(field);
        field.getSmartFormBO().setResponseValue(filePath);
        // Redraws the row so it shows the new file name.
        notifyItemChanged(attachmentPosition);
        // Cleared so that a later result with no request behind it is ignored.
        attachmentPosition = REQUEST_ATTACHMENT_NONE;
    }

    /**
     * Control 8 (and 27, the payment mode): radio buttons ("Radio"), check boxes ("CheckBox" or
     * allowMultiSelect) or a drop-down list that opens the choices. The answer is the chosen
     * option's name; with several, the names joined by commas.
     */
    public class EighthHolder extends SmartFormViewHolder {
        RadioGroup rg_field_options;
        LinearLayout ll_field_checkboxes;
        TextView tv_field_dropdown;

        EighthHolder(View itemView) {
            super(itemView);
            rg_field_options = itemView.findViewById(R.id.rg_field_options);
            ll_field_checkboxes = itemView.findViewById(R.id.ll_field_checkboxes);
            tv_field_dropdown = itemView.findViewById(R.id.tv_field_dropdown);
        }

        @Override
        void bind(final SmartFormFieldBO field, final FieldData data, int position) {
            // Options are rebuilt from the definition on every bind and sorted by their order.
            final ArrayList<OptionsListingBO> options = sortedOptions(data.items);
            String answer = field.getSmartFormBO().getResponseValue();
            // The saved answer, not the JSON "checked" flags, decides which options show as
            // chosen.
            markChecked(options, answer);
            // The group's listener is cleared before the old buttons go, so no earlier listener
            // reacts while the row is rebuilt.
            rg_field_options.setOnCheckedChangeListener(null);
            rg_field_options.removeAllViews();
            ll_field_checkboxes.removeAllViews();
            rg_field_options.setVisibility(View.GONE);
            ll_field_checkboxes.setVisibility(View.GONE);
            tv_field_dropdown.setVisibility(View.GONE);

            // Payment mode always uses radio buttons when it has options, whatever Option_State
            // says.
            if (data.optionState.equalsIgnoreCase("Radio") || (field.getControlId() == 27 && !options.isEmpty())) {
                rg_field_options.setVisibility(View.VISIBLE);
                for (int i = 0; i < options.size(); i++) {
                    final OptionsListingBO option = options.get(i);
                    RadioButton radioButton = new RadioButton(context);
                    radioButton.setId(View.generateViewId());
                    radioButton.setText(option.getName());
                    radioButton.setEnabled(data.enabled);
                    rg_field_options.addView(radioButton);
                    radioButton.setChecked(option.isChecked());
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The model is updated by hand, so the answer holds only the clicked
                            // option; on screen, the group unchecks the others itself.
                            for (OptionsListingBO other : options) {
                                other.setChecked(other == option);
                            }
                            onChoiceChanged(field, options);
                        }
                    });
                }
            } else if (data.allowMultiSelect) {
                ll_field_checkboxes.setVisibility(View.VISIBLE);
                for (final OptionsListingBO option : options) {
                    final CheckBox checkBox = new CheckBox(context);
                    checkBox.setText(option.getName());
                    checkBox.setChecked(option.isChecked());
                    checkBox.setEnabled(data.enabled);
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The option follows the box and the whole answer is rebuilt from all
                            // options, e.g. checking B with A already checked gives "A,B", in
                            // option order.
                            option.setChecked(checkBox.isChecked());
                            onChoiceChanged(field, options);
                        }
                    });
                    ll_field_checkboxes.addView(checkBox);
                }
            } else if (options.isEmpty() && field.getControlId() == 27) {
                // a payment mode without options is typed in
                tv_field_dropdown.setVisibility(View.VISIBLE);
                tv_field_dropdown.setText(answer);
            } else {
                tv_field_dropdown.setVisibility(View.VISIBLE);
                tv_field_dropdown.setText(answer);
                tv_field_dropdown.setHint(ScmDBHelper.translate(context, context.getString(R.string.Common_Place_Select)));
                tv_field_dropdown.setEnabled(data.enabled);
                tv_field_dropdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, as for attachments; the choice comes
                        // back through onOptionListSelectionResult.
                        openOptionList(getAdapterPosition(), options, field.getLabelName());
                    }
                });
            }
        }

        @Override
        public View getFocusableView() {
            // The drop-down when it shows; radio and check box rows focus the whole row.
            return tv_field_dropdown.getVisibility() == View.VISIBLE ? tv_field_dropdown : itemView;
        }
    }

    private ArrayList<OptionsListingBO> sortedOptions(String items) {
        ArrayList<OptionsListingBO> options = getOptionsListFromJson(context, items);
        Collections.sort(options, new Comparator<OptionsListingBO>() {
            @Override
            public int compare(OptionsListingBO o1, OptionsListingBO o2) {
                // Ascending by order; Collections.sort is stable, so options with equal order keep
                // their JSON order.
                return o1.getOrder() - o2.getOrder();
            }
        });
        return options;
    }

    private static void markChecked(ArrayList<OptionsListingBO> options, String answer) {
        if (answer == null) {
            return;
        }
        ArrayList<String> chosen = new ArrayList<>();
        // e.g. "Red, Blue" checks the options named Red and Blue, and an empty answer unchecks
        // every option that has a name.
        for (String name : answer.split(",")) {
            chosen.add(name.trim());
        }
        for (OptionsListingBO option : options) {
            option.setChecked(chosen.contains(option.getName()));
        }
    }

    private void openOptionList(int position, ArrayList<OptionsListingBO> options, String title) {
        // Only a SmartFormActivity can show the option list, and a row no longer in the adapter
        // does nothing.
        if (!(context instanceof SmartFormActivity) || position == RecyclerView.NO_POSITION) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "optionList");
        bundle.putInt("position", position);
        bundle.putString("title", title);
        // The list always opens in single-select mode.
        bundle.putBoolean("allowMultiSelect", false);
        bundle.putParcelableArrayList("list", options);
        ((SmartFormActivity) context).gotoOptionListingFragment(bundle, fragment);
    }

    /**
     * The choice made in the option list for the drop-down field at "position".
     */
    public void onOptionListSelectionResult(Bundle bundle) {
        // A missing or out-of-range position is ignored.
        int position = bundle.getInt("position", -1);
        if (position < 0 || position >= mList.size()) {
            return;
        }
        SmartFormFieldBO field = mList.get(position);
        initAnswer(field);
        // A missing "response" empties the answer.
        field.getSmartFormBO().setResponseValue(bundle.getString("response", ""));
        notifyItemChanged(position);
    }

    /**
     * Saves the checked names as the answer and puts the fields of the child templates of the
     * checked options right after the choice, removing those of the options not checked.
     */
    private void onChoiceChanged(SmartFormFieldBO field, ArrayList<OptionsListingBO> options) {
        // The answer is saved first, so it holds the new choice even when nothing below applies.
        field.getSmartFormBO().setResponseValue(joinChecked(options));
        int position = mList.indexOf(field);
        // Child templates need the field to be in the list and the fragment's template map to
        // exist.
        if (position < 0 || fragment == null || fragment.childTemplateIdMap == null) {
            return;
        }
        ArrayList<SmartFormFieldBO> allChildren = new ArrayList<>();
        ArrayList<SmartFormFieldBO> checkedChildren = new ArrayList<>();
        for (OptionsListingBO option : options) {
            ArrayList<SmartFormFieldBO> template = option.templateId == 0 ? null
                    : fragment.childTemplateIdMap.get(option.templateId);
            if (template == null) {
                continue;
            }
            for (SmartFormFieldBO child : template) {
                allChildren.add(child);
                // A field shared by two checked options is inserted only once.
                if (option.isChecked() && !checkedChildren.contains(child)) {
                    checkedChildren.add(child);
                }
            }
        }
        if (allChildren.isEmpty()) {
            return;
        }
        // Walks back from the end so removals do not shift rows still to be checked. It removes
        // every later row that belongs to any option of this choice, checked or not; the checked
        // ones are then inserted again right after the choice.
        for (int i = mList.size() - 1; i > position; i--) {
            if (allChildren.contains(mList.get(i))) {
                mList.remove(i);
            }
        }
        for (SmartFormFieldBO child : checkedChildren) {
            initAnswer(child);
            // Records the index of the choice that inserted the field.
            child.setParentPosition(position);
        }
        // Take options A (template fields x and y) and B (template field z) with the list [choice,
        // x, y, next]. Checking B alone removes x and y and gives [choice, z, next].
        mList.addAll(position + 1, checkedChildren);
        // A full refresh, since rows were both removed and inserted, at several places.
        notifyDataSetChanged();
    }

    /**
     * Controls 15 (section title) and 26 (text to read, links work): nothing to answer.
     */
    public class FifteenthHolder extends SmartFormViewHolder {
        TextView tv_field_text;

        FifteenthHolder(View itemView) {
            super(itemView);
            tv_field_text = itemView.findViewById(R.id.tv_field_text);
        }

        @Override
        void bind(SmartFormFieldBO field, FieldData data, int position) {
            // Sets the plain label, replacing the " *" that onBindViewHolder adds for mandatory
            // fields.
            tv_field_label.setText(field.getLabelName());
            if (TextUtils.isEmpty(data.defaultValue)) {
                tv_field_text.setVisibility(View.GONE);
            } else {
                tv_field_text.setVisibility(View.VISIBLE);
                // The default value is shown as HTML, and the link movement method makes its links
                // open when tapped.
                tv_field_text.setText(Html.fromHtml(data.defaultValue));
                tv_field_text.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Control 28: the map of the location the request is about (the device's location).
     */
    public class TwentyEighthHolder extends SmartFormViewHolder {
        FrameLayout fl_field_map;

        TwentyEighthHolder(View itemView) {
            super(itemView);
            fl_field_map = itemView.findViewById(R.id.fl_field_map);
            // A generated id makes the container unique in the screen, so the fragment transaction
            // finds this row's container.
            fl_field_map.setId(View.generateViewId());
        }

        @Override
        void bind(SmartFormFieldBO field, FieldData data, int position) {
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            // Only the first map row bound creates the map fragment; later binds reuse it.
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance();
                fragment.getChildFragmentManager().beginTransaction()
                        .replace(fl_field_map.getId(), mapFragment)
                        .commit();
                // The form fragment receives the map once it is ready.
                mapFragment.getMapAsync(fragment);
            }
            // The answer is the location as "latitude,longitude" at bind time, e.g. "12.5,-3.25",
            // so it changes only when the row is bound again.
            field.getSmartFormBO().setResponseValue(getLatVal() + "," + getLongVal());
        }
    }

    public SupportMapFragment getMapFragment() {
        return mapFragment;
    }

    /**
     * The latitude of the request's location (the device's, as the fragment last received it).
     */
    public String getLatVal() {
        // "0" when there is no fragment.
        return fragment == null ? "0" : String.valueOf(fragment.getLatitude());
    }

    public String getLongVal() {
        return fragment == null ? "0" : String.valueOf(fragment.getLongitude());
    }

    /**
     * Asks to turn the location (GPS) on, opening the location settings.
     */
    public void buildAlertMessageNoGps() {
        // Back and outside touches do not dismiss the dialog; only its buttons close it.
        new AlertDialog.Builder(context)
                .setMessage(ScmDBHelper.translate(context, "ML_Enable_GPS"))
                .setCancelable(false)
                .setPositiveButton(ScmDBHelper.translate(context, context.getString(R.string.Common_OK)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(ScmDBHelper.translate(context, context.getString(R.string.Common_Cancel)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Control 29: a city or state (table "StateMaster") or, for a ZipCode field, a ZIP code,
     * searched while typing. A picked city is answered "c_" + its id, a state "s_" + its id, a ZIP
     * code as itself.
     */
    public class TwentyNinthHolder extends SmartFormViewHolder {
        AutoCompleteTextView actv_field_value;
        private TextWatcher watcher;

        TwentyNinthHolder(View itemView) {
            super(itemView);
            actv_field_value = itemView.findViewById(R.id.actv_field_value);
        }

        @Override
        void bind(final SmartFormFieldBO field, FieldData data, int position) {
            final String mode;
            // ZIP mode is chosen by field type and state mode by table name; any other field
            // searches cities.
            if (SmartFormAutoCompleteAdapter.ZIP_CODE_FILED_TYPE.equalsIgnoreCase(data.txtFieldType)) {
                mode = SmartFormAutoCompleteAdapter.MODE_ZIPCODE;
            } else if (SmartFormAutoCompleteAdapter.STATE_TABLE_NAME.equalsIgnoreCase(data.tableName)) {
                mode = SmartFormAutoCompleteAdapter.MODE_STATE;
            } else {
                mode = SmartFormAutoCompleteAdapter.MODE_CITY;
            }
            // A new suggestion adapter is made on every bind; it starts empty and receives the
            // mode chosen above.
            final SmartFormAutoCompleteAdapter autoCompleteAdapter = new SmartFormAutoCompleteAdapter(context,
                    new ArrayList<AutoCompleteTable>(), mode, null);
            actv_field_value.setAdapter(autoCompleteAdapter);
            // Suggestions start after 3 typed characters for ZIP codes and after 2 otherwise.
            actv_field_value.setThreshold(mode.equals(SmartFormAutoCompleteAdapter.MODE_ZIPCODE) ? 3 : 2);
            actv_field_value.setEnabled(data.enabled);
            if (watcher != null) {
                actv_field_value.removeTextChangedListener(watcher);
            }
            String answer = field.getSmartFormBO().getResponseValue();
            String picked = pickedNames.get(field);
            // An answer holding a prefixed id shows the picked name, or the default value when
            // this adapter has no name stored for the field; typed text and ZIP codes show as they
            // are. Passing false keeps the suggestion list from opening during the bind.
            actv_field_value.setText(answer.startsWith(SmartFormAutoCompleteAdapter.CITY_PREFIX)
                    || answer.startsWith(SmartFormAutoCompleteAdapter.STATE_PREFIX)
                    ? (picked != null ? picked : data.defaultValue) : answer, false);
            actv_field_value.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    AutoCompleteTable item = autoCompleteAdapter.getItem(index);
                    if (mode.equals(SmartFormAutoCompleteAdapter.MODE_ZIPCODE)) {
                        actv_field_value.setText(item.getZipCode(), false);
                        field.getSmartFormBO().setResponseValue(item.getZipCode());
                    } else {
                        // The name is shown first; whatever the watcher writes while the text
                        // changes, the prefixed id set after it is the answer that stays.
                        actv_field_value.setText(item.getName(), false);
                        pickedNames.put(field, item.getName());
                        String prefix = mode.equals(SmartFormAutoCompleteAdapter.MODE_STATE)
                                ? SmartFormAutoCompleteAdapter.STATE_PREFIX : SmartFormAutoCompleteAdapter.CITY_PREFIX;
                        // e.g. picking a state with id 12 stores STATE_PREFIX followed by 12.
                        field.getSmartFormBO().setResponseValue(prefix + item.getID());
                    }
                }
            });
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // typed text (not picked from the list) is kept as typed
                    if (actv_field_value.isPerformingCompletion()) {
                        return;
                    }
                    // Typing after a pick replaces the prefixed id with the typed text.
                    field.getSmartFormBO().setResponseValue(s.toString().trim());
                }
            };
            actv_field_value.addTextChangedListener(watcher);
        }

        @Override
        public View getFocusableView() {
            return actv_field_value;
        }
    }

    /**
     * A plain dialog whose only button, OK, closes it.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(ScmDBHelper.translate(context, context.getString(R.string.Common_OK)), null)
                .show();
    }

    /**
     * A field's definition, read from its "field" object.
     */
    public static class FieldData {
        /**
         * Null when the definition has no txtFieldType; the other texts default to "", so callers
         * can compare them without null checks.
         */
        String txtFieldType;
        String tableName = "";
        String columnName;
        String defaultValue = "";
        boolean enabled = true;
        String optionState = "";
        boolean allowMultiSelect;
        /**
         * 0 means no length limit for the text rows.
         */
        int maxLength;
        int minLength;
        String placeholder = "";
        /**
         * The options as JSON text; null when the definition has none, and choice rows then show
         * no options.
         */
        String items;

        public String getTxtFieldType() {
            return txtFieldType;
        }

        public String getTableName() {
            return tableName;
        }
    }
}
