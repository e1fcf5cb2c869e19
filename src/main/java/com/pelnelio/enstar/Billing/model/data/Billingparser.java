/*
 * Turns a JSON billing response into one Billing_dataset, filling its scalar amounts and four
 * detail lists by matching each row's "HeadId" string. setParserObjIntoObj parses the "Table1"
 * rows, appends the result to the static jobsList, and then checks "objResponseProxy" for an error
 * status. Callers read the outcome afterwards through fetchJobsList, isError and getErrorMassage,
 * so those are only meaningful after a parse. Any exception is swallowed, leaving whatever state
 * was built before it.
 */
package com.pelnelio.enstar.Billing.model.data;

import com.pelnelio.enstar.utilities.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Billingparser {
    /**
     * Static, so it is shared by every Billingparser; each constructor call replaces it with a new
     * empty list, which drops results gathered through any earlier instance.
     */
    private static ArrayList<Billing_dataset> jobsList;
    /**
     * Set only when objResponseProxy reports status "0" with a message; stays null otherwise.
     */
    private String errorMassage;
    /**
     * Starts false and is only ever set to true, never back to false, so one error sticks for the
     * life of the instance.
     */
    private boolean isError;
    JSONObject wholedata = null;
    JSONArray billingArray = null;

    /**
     * Recreated once per parse of a non-empty array; every row in that array writes into the same
     * object.
     */
    Billing_dataset billingObject = null;
    /**
     * These four lists are instance fields, not locals, so a second parse on the same instance
     * appends to the rows already collected.
     */
    ArrayList<Billing_detail_dataset> billing_waterlist = new ArrayList<>();
    ArrayList<Billing_detail_dataset> billing_utilitylist = new ArrayList<>();
    ArrayList<Billing_detail_dataset> billing_otherlist = new ArrayList<>();
    ArrayList<Billing_detail_dataset> billing_gaslist = new ArrayList<>();

    /**
     * Resets only the static jobsList; the instance lists start empty from their field
     * initializers.
     */
    public Billingparser() {
        jobsList = new ArrayList<>();
    }

    /**
     * Every row of Table1 is checked against every HeadId test in turn, so a row can feed both a
     * scalar setter and a detail list. For example, a row with HeadId "6", Value "12.50" and
     * DBValue "12.5" goes into the power list, sets the electric charges and also sets the billing
     * id. A null argument throws on equalsIgnoreCase and is caught below, leaving all state
     * unchanged.
     */
    public void setParserObjIntoObj(String obj) {
        try {

            // Empty input skips both the rows and the error check, so isError keeps its previous
            // value.
            if (!obj.equalsIgnoreCase("")) {
                wholedata = new JSONObject(obj);
                // optString yields "" when Table1 is absent, which the guard below treats like no
                // data.
                String bills = wholedata.optString("Table1");

                Constant.Companion.logResponse("GetBillResult : ", " " + bills);

                // Rejects missing, empty or literal "null" text before it is parsed as a JSON
                // array.
                if (bills != null && !bills.isEmpty() && !bills.equalsIgnoreCase("null")) {
                    JSONArray array = new JSONArray(bills);
                    if (array.length() > 0) {
                        // Only created when there is at least one row, so an empty array adds
                        // nothing to jobsList.
                        billingObject = new Billing_dataset();
                        for (int i = 0; i < array.length(); i++) {

                            // HeadId is compared as text, so "19" matches but a value such as
                            // "019" does not.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("19")) {
                                billingObject.setBillAmountThisPeriod(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }

                            // Every row except HeadId "2" overwrites the billing id, so the value
                            // kept is the BillingId of the last row whose HeadId is not "2".
                            if (!array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("2")) {
                                billingObject.setBillingId(array.getJSONObject(i).optString("BillingId"));
                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("7")) {
                                billingObject.setWaterCharges(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("25")) {
                                billingObject.setBillDueDate(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("18")) {
                                billingObject.setBillingPeriod(array.getJSONObject(i).optString("Value"));
                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("24")) {
                                billingObject.setTotalPayable(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }


                            // Runs for every row with no HeadId test, so the last row's
                            // LastRechargeAmount wins, even if that row has none and optString
                            // returns "".
                            billingObject.setLastRechargeAmount(array.getJSONObject(i).optString("LastRechargeAmount"));
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("23")) {
                                billingObject.setCurrentBillPaid(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("21")) {
                                billingObject.setLatePayment(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }

                            // A fresh detail object per row; it is added to a list only if one of
                            // the HeadId tests below matches, otherwise it is discarded.
                            Billing_detail_dataset billing_detail_dataset = new Billing_detail_dataset();


                            // HeadIds "8", "9", "38", "40" and "42" each add their row to the
                            // water list, keyed by HeaderName.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("8")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_waterlist.add(billing_detail_dataset);
                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("9")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_waterlist.add(billing_detail_dataset);

                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("38")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_waterlist.add(billing_detail_dataset);
                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("40")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_waterlist.add(billing_detail_dataset);

                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("42")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_waterlist.add(billing_detail_dataset);
                            }

                            // HeadIds "2" through "6" go to the power list; rows with HeadId "2"
                            // land here even though they are kept out of the billing id.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("2")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_utilitylist.add(billing_detail_dataset);

                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("3")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_utilitylist.add(billing_detail_dataset);

                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("4")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_utilitylist.add(billing_detail_dataset);

                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("5")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_utilitylist.add(billing_detail_dataset);

                            }
                            // HeadId "6" is the one power row that also sets the electric charges
                            // on the summary object.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("6")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_utilitylist.add(billing_detail_dataset);
                                billingObject.setElectricCharges(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));

                            }

                            // HeadIds "11", "12", "39", "41" and "43" go to the gas list; "12"
                            // also sets the gas amount for this period.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("11")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_gaslist.add(billing_detail_dataset);
                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("12")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_gaslist.add(billing_detail_dataset);
                                billingObject.setBillGasAmountThisPeriod(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("39")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_gaslist.add(billing_detail_dataset);
                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("41")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_gaslist.add(billing_detail_dataset);
                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("43")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_gaslist.add(billing_detail_dataset);
                            }
                            // HeadIds "14", "15" and "16" go to the other-charges list; "16" also
                            // sets the other charges using only its Value.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("14")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_otherlist.add(billing_detail_dataset);

                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("15")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_otherlist.add(billing_detail_dataset);
                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("16")) {
                                billing_detail_dataset.setKey(array.getJSONObject(i).optString("HeaderName"));
                                billing_detail_dataset.setValue(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                                billing_otherlist.add(billing_detail_dataset);
                                // Unlike most scalar setters here, this one gets no DBValue.
                                billingObject.setOtherCharges(array.getJSONObject(i).optString("Value"));
                            }
                            // Repeated for every row with the same four list objects, so after the
                            // loop the dataset refers to the fully built lists.
                            billingObject.setPowerList(billing_utilitylist);
                            billingObject.setWaterList(billing_waterlist);
                            billingObject.setGasList(billing_gaslist);
                            billingObject.setOtherchargeList(billing_otherlist);

                            // HeadId "8" also supplies the total usage, on top of its water-list
                            // entry.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("8")) {
                                billingObject.setTotalUsage(array.getJSONObject(i).optString("Value"));
                            }
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("20")) {
                                billingObject.setPerviousBalanceAmount(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }

                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("22")) {
                                billingObject.setTotalRemainingAmount(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));

                            }
                            // HeadId "7" above and "9" here both set the water charges, so
                            // whichever of those rows comes later in the array decides the final
                            // value.
                            if (array.getJSONObject(i).optString("HeadId").toString().equalsIgnoreCase("9")) {
                                billingObject.setWaterCharges(array.getJSONObject(i).optString("Value"), array.getJSONObject(i).optString("DBValue"));
                            }


                            // Only rows that carry these keys overwrite status and message, so the
                            // last such row wins; rows without them leave earlier values alone.
                            if (array.getJSONObject(i).has("Status")) {
                                billingObject.setStatus(array.getJSONObject(i).optString("Status"));
                            }
                            if (array.getJSONObject(i).has("Message")) {
                                billingObject.setMessage(array.getJSONObject(i).optString("Message"));
                            }
                        }
                        // One dataset is appended per successful parse, after all rows have been
                        // applied.
                        jobsList.add(billingObject);
                    }
                }


                // A status of "0" with a non-empty message in the response proxy marks an error
                if (wholedata.has("objResponseProxy") && !wholedata.isNull("objResponseProxy")
                        && wholedata.getJSONArray("objResponseProxy") != null && wholedata.getJSONArray("objResponseProxy").length() != 0
                        && wholedata.getJSONArray("objResponseProxy").getJSONObject(0) != null
                        && wholedata.getJSONArray("objResponseProxy").getJSONObject(0).has("Status")
                        && wholedata.getJSONArray("objResponseProxy").getJSONObject(0).getString("Status") != null
                        && !wholedata.getJSONArray("objResponseProxy").getJSONObject(0).getString("Status").isEmpty()
                        && wholedata.getJSONArray("objResponseProxy").getJSONObject(0).getString("Status").equalsIgnoreCase("0")
                        && wholedata.getJSONArray("objResponseProxy").getJSONObject(0).has("Message")
                        && wholedata.getJSONArray("objResponseProxy").getJSONObject(0).getString("Message") != null
                        && !wholedata.getJSONArray("objResponseProxy").getJSONObject(0).getString("Message").isEmpty()) {

                    // This check runs even when Table1 held rows, so a call can both add a dataset
                    // and flag an error. A missing or non-array objResponseProxy that passes has()
                    // but not getJSONArray throws and is caught below.
                    errorMassage = wholedata.getJSONArray("objResponseProxy").getJSONObject(0).getString("Message");
                    isError = true;

                }
            }
        } catch (Exception e) {
            // Errors are only printed; isError is not set here, so a parse failure is not reported
            // to the caller through isError.
            e.printStackTrace();
        }


    }

    /**
     * Returns the shared static list itself, so changes made by the caller affect what every
     * Billingparser reports.
     */
    public ArrayList<Billing_dataset> fetchJobsList() {
        return jobsList;
    }

    public String getErrorMassage() {
        return errorMassage;
    }

    /**
     * Reflects only the objResponseProxy check, not exceptions during parsing.
     */
    public boolean isError() {
        return isError;
    }
}
