// Stands in for the Mobile Ads SDK's dispatcher of open and completion events.
package unnamed;

public class CloseListener extends AdStateHolder {
}
