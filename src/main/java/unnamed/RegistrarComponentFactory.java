/*
 * A Firebase ComponentFactory that forwards the ComponentContainer to one of ten registrar factory
 * methods, picked by a selector fixed at construction. Selector 0 goes to AbtRegistrar and 1 to
 * DefaultUserAgentPublisher. Selectors 2 through 5 go to four ExecutorsRegistrar methods and 6 to
 * FirebaseInstallationsRegistrar. Selectors 7 and 8, and any other value, go to
 * TransportRegistrar. Each instance therefore backs a single component.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarComponentFactory implements ComponentFactory {
    // Chooses which registrar factory create() delegates to.
    public final int selector;

    public RegistrarComponentFactory(int i) {
        this.selector = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.selector) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return DefaultUserAgentPublisher.a(componentContainer);
            case 2:
                return ExecutorsRegistrar.g(componentContainer);
            case 3:
                return ExecutorsRegistrar.e(componentContainer);
            case 4:
                return ExecutorsRegistrar.a(componentContainer);
            case 5:
                return ExecutorsRegistrar.d(componentContainer);
            case 6:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 7:
                return TransportRegistrar.c(componentContainer);
            case 8:
                return TransportRegistrar.b(componentContainer);
            default:
                return TransportRegistrar.a(componentContainer);
        }
    }
}
