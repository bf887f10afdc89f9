/*
 * Extends the base chart-prepare action and overrides the step that attaches baseline and
 * expected-range data to a chart form. The form's mode string picks the path. In both
 * single-metric modes the first resource that has the metric supplies a measurement, which is
 * published as the "metric" request attribute. The single-resource mode then recomputes a baseline
 * over the selected date range and copies the stored baseline, high range and low range into the
 * form (formatted and raw) and into the first charted metric bean. The multi-metric
 * single-resource mode copies only raw stored values into each charted metric bean, and any other
 * mode leaves the form unchanged.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.visibility;

import com.pelrazo.hq.bizapp.shared.BaselineBoss;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.EventLogBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.measurement.BaselineCreationException;
import org.hyperic.hq.measurement.MeasurementNotFoundException;
import org.hyperic.hq.measurement.UnitsConvert;
import org.hyperic.hq.measurement.server.session.Baseline;
import org.hyperic.hq.measurement.server.session.Measurement;
import org.hyperic.hq.measurement.shared.BaselineValue;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.ViewChartForm;
import org.hyperic.hq.ui.beans.ChartedMetricBean;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.ConfigurationProxy;
import org.hyperic.util.units.FormatSpecifics;
import org.hyperic.util.units.FormattedNumber;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * An <code>Action</code> that prepares the View Chart form and adds baseline and
 * expected range information for the charted metrics.
 */
public class ViewChartFormPrepareAction
    extends
        org.hyperic.hq.ui.action.resource.common.monitor.visibility.ViewChartFormPrepareAction {

    protected final Log           log = LogFactory.getLog(ViewChartFormPrepareAction.class
                                          .getName());
    /**
     * Used only to recalculate a baseline over the date range the user selected; the other bosses
     * are held by the base class.
     */
    private BaselineBoss          baselineBoss;

    @Autowired
    public ViewChartFormPrepareAction(ConfigurationProxy configurationProxy, AuthzBoss authzBoss,
                                      AppdefBoss appdefBoss, MeasurementBoss measurementBoss,
                                      EventLogBoss eventLogBoss, BaselineBoss baselineBoss,
                                      DashboardManager dashboardManager) {
        super(configurationProxy, authzBoss, appdefBoss, measurementBoss, eventLogBoss,
            dashboardManager);
        this.baselineBoss = baselineBoss;
    }

    /**
     * Set up and fill the ViewChartForm, the array of ChartedMetricBeans, and populate them with information requested
     * by the client. Compute new baseline based on range of data displayed.
     */
    @Override
    protected void setupBaselineExpectedRange(HttpServletRequest request, int sessionId,
                                              ViewChartForm chartForm,
                                              AppdefResourceValue[] resources,
                                              ChartedMetricBean[] chartedMetrics)
        throws SessionTimeoutException, SessionNotFoundException, MeasurementNotFoundException,
        BaselineCreationException, PermissionException, AppdefEntityNotFoundException,
        RemoteException {

        Measurement m = null;
        // Both single-metric modes share the measurement lookup, but only the single-resource mode
        // goes on to the baseline work. Both end at the return below, so they never reach the
        // multi-metric branch.
        if (chartForm.getMode().equals("chartSingleMetricSingleResource") ||
            chartForm.getMode().equals("chartSingleMetricMultiResource")) {
            // Get a Measurement for this metric/resource
            for (int i = 0; i < resources.length; i++) {
                try {
                    // The first metric template id on the form is looked up against each resource
                    // in turn, and the first hit wins. With resources [A, B] where A has no such
                    // measurement, the lookup for A throws, the catch moves on, and B's
                    // measurement is used. m is assigned only when a call returns, so it stays
                    // null only if every lookup throws.
                    m = measurementBoss.findMeasurement(sessionId, chartForm.getM()[0], resources[i]
                        .getEntityId());
                    request.setAttribute("metric", m);
                    chartForm.setChartName(m.getTemplate().getName());
                    break;
                } catch (MeasurementNotFoundException e) {
                    // Try the next resource
                    continue;
                }
            }

            // If for some reason we couldn't get it, don't go any farther
            if (m == null) {
                // Without a measurement there is no template name, units or baseline to work from,
                // so the form is left as the base class prepared it.
                return;
            }

            if (chartForm.getMode().equals("chartSingleMetricSingleResource")) {

                // if this is a single resource, display baseline (if set),
                // baseline expected range (if set), and new baseline based on
                // user selected date range

                BaselineValue newBLValue = null;
                try {
                    // The baseline mean is recomputed from the form's start and end dates in
                    // milliseconds. A BaselineCreationException is only logged at debug level,
                    // which leaves newBLValue null and the new-baseline fields unset.
                    newBLValue = baselineBoss.recalculateBaseline(sessionId, m.getId(), chartForm
                        .getStartDate().getTime(), chartForm.getEndDate().getTime(), false);
                } catch (BaselineCreationException e) {
                    log.debug("Baseline could not be calculated, possibly " +
                              " due to lack of data", e);
                }

                // Set expected range formatting using a precision of 1
                FormatSpecifics specifics = new FormatSpecifics();
                // Precision 1 is used only for the high-range and low-range conversions below.
                // Both baseline mean conversions use the default formatting.
                specifics.setPrecision(1);

                if (null != newBLValue) {
                    FormattedNumber newBaselineFmt = UnitsConvert.convert(newBLValue.getMean()
                        .doubleValue(), m.getTemplate().getUnits());
                    chartForm.setNewBaseline(newBaselineFmt.toString());
                    chartForm.setNewBaselineRaw(String.valueOf(newBLValue.getMean()));
                    // The new baseline's minimum expected value becomes the first charted metric's
                    // low range. If the stored baseline also has a minimum expected value, that
                    // value overwrites it further down.
                    chartedMetrics[0].setLowRangeRaw(newBLValue.getMinExpectedValue());
                }

                // Each stored value (mean, maximum expected, minimum expected) is null-checked on
                // its own. When present it sets a unit-formatted string on the form, a raw string
                // on the form and a raw number on the first charted metric bean, so a baseline
                // with only a mean fills just the baseline fields.
                Baseline b = m.getBaseline();
                if (null != b) {
                    // set raw baseline only if value is not null
                    if (null != b.getMean()) {
                        FormattedNumber baselineFmt = UnitsConvert.convert(b.getMean().doubleValue(),
                            m.getTemplate().getUnits());

                        chartForm.setBaseline(baselineFmt.toString());
                        /* set the raw value also */
                        chartForm.setBaselineRaw(String.valueOf(b.getMean()));
                        chartedMetrics[0].setBaselineRaw(b.getMean());
                    }
                    if (null != b.getMaxExpectedVal()) {
                        FormattedNumber highRangeFmt = UnitsConvert.convert(b
                            .getMaxExpectedVal().doubleValue(), m.getTemplate().getUnits(),
                            specifics);
                        chartForm.setHighRange(highRangeFmt.toString());
                        /* set the raw value */
                        chartForm.setHighRangeRaw(String.valueOf(b.getMaxExpectedVal()
                            .doubleValue()));
                        chartedMetrics[0].setHighRangeRaw(b.getMaxExpectedVal());
                    }
                    if (null != b.getMinExpectedVal()) {
                        FormattedNumber lowRangeFmt = UnitsConvert.convert(b.getMinExpectedVal()
                            .doubleValue(), m.getTemplate().getUnits(), specifics);
                        chartForm.setLowRange(lowRangeFmt.toString());
                        /* set the raw value */
                        chartForm
                            .setLowRangeRaw(String.valueOf(b.getMinExpectedVal().doubleValue()));
                        chartedMetrics[0].setLowRangeRaw(b.getMinExpectedVal());
                    }
                }
                // The same rule applies to all three show flags. A missing or empty formatted
                // value forces the flag off. Otherwise the flag is forced on only when the request
                // carries a TRUE value under the matching justSaved attribute, and in every other
                // case its existing value is left as is.
                if (null == chartForm.getBaseline() || chartForm.getBaseline().length() == 0) {
                    chartForm.setShowBaseline(false);
                } else {
                    Boolean justSavedBaseline = (Boolean) request
                        .getAttribute("justSavedBaseline");
                    if (null != justSavedBaseline && justSavedBaseline) {
                        chartForm.setShowBaseline(true);
                    }
                }
                if (null == chartForm.getHighRange() || chartForm.getHighRange().length() == 0) {
                    chartForm.setShowHighRange(false);
                } else {
                    Boolean justSavedHighRange = (Boolean) request
                        .getAttribute("justSavedHighRange");
                    if (null != justSavedHighRange && justSavedHighRange) {
                        chartForm.setShowHighRange(true);
                    }
                }
                if (null == chartForm.getLowRange() || chartForm.getLowRange().length() == 0) {
                    chartForm.setShowLowRange(false);
                } else {
                    Boolean justSavedLowRange = (Boolean) request
                        .getAttribute("justSavedLowRange");
                    if (null != justSavedLowRange && justSavedLowRange) {
                        chartForm.setShowLowRange(true);
                    }
                }
            }
            return;
        }

        // Only the first resource is used. Each non-null charted metric bean is looked up by its
        // own template id. Unlike the single-metric path, a MeasurementNotFoundException is not
        // caught here and propagates to the caller. Only raw values on the beans are set, with no
        // formatted strings on the form.
        if (chartForm.getMode().equals("chartMultiMetricSingleResource")) {
            // if multiple metrics for a single resource, display metric
            // baselines for each chart

            AppdefEntityID aeid = resources[0].getEntityId();

            for (int i = 0; i < chartedMetrics.length; i++) {
                if (chartedMetrics[i] != null) {
                    m = measurementBoss.findMeasurement(sessionId, chartedMetrics[i]
                        .getTemplateId(), aeid);
                    if (null != m) {
                        Baseline b = m.getBaseline();
                        if (null != b) {
                            if (null != b.getMean()) {
                                chartedMetrics[i].setBaselineRaw(b.getMean());
                            }
                            if (null != b.getMaxExpectedVal()) {
                                chartedMetrics[i].setHighRangeRaw(b.getMaxExpectedVal());
                            }
                            if (null != b.getMinExpectedVal()) {
                                chartedMetrics[i].setLowRangeRaw(b.getMinExpectedVal());
                            }
                        }
                    }
                }
            }
        }
    }
}
