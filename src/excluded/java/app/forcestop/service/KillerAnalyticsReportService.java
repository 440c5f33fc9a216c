package app.forcestop.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleService;

import app.forcestop.aidl.IKillerRunnerSlaveService;

import app.call.AnalyticsFsadConnectCoroutine;
import app.call.AnalyticsForceStopHandler;
import app.call.AnalyticsReportMapper;
import app.call.ServiceStateMapper;

import com.galvozo.forcestop.sdk.FSSDK;
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent;
import com.galvozo.forcestop.sdk.util.AndroidServiceExtensionsKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class KillerAnalyticsReportService extends LifecycleService implements CoroutineScope {
    public final List<String> applicationIds = new ArrayList<>();
    public AtomicReference<FSSDK.FSADServiceConnection> connectionRef = new AtomicReference<>();
    public final AtomicReference<Job> jobRef = new AtomicReference<>();
    public boolean canceledByUser;
    public int killedCount;
    public int skippedCount;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();

    public static final class IKillerRunnerSlaveServiceImpl extends IKillerRunnerSlaveService.Stub {
        private final KillerAnalyticsReportService service;

        @Override
        public void onKillingProcedureBeforeStart(List<String> applicationIds) {
            Intrinsics.checkNotNullParameter(applicationIds, "applicationIds");
            KillerAnalyticsReportService service = this.service;
            Objects.requireNonNull(service);
            Intrinsics.checkNotNullParameter(applicationIds, "applicationIds");
            FSSDK.FSADServiceConnection connection = (FSSDK.FSADServiceConnection) BuildersKt.runBlocking$default(null,
                    new AnalyticsFsadConnectCoroutine(service, null), 1, null);
            if (connection != null) {
                if (service.connectionRef.compareAndSet(null, connection)) {
                    connection.registerCallback(new AnalyticsForceStopHandler(service));
                }
                service.applicationIds.clear();
                service.applicationIds.addAll(applicationIds);
                service.jobRef.updateAndGet(new ServiceStateMapper(service));
            }
        }

        public IKillerRunnerSlaveServiceImpl(KillerAnalyticsReportService service) {
            super();
            Intrinsics.checkNotNullParameter(service, "service");
            this.service = service;
        }

        @Override
        public void onKillingProcedureStopped() {
            this.service.disconnectService();
        }
    }

    public interface KillerAnalyticsReportServiceConnection extends ServiceConnection, IKillerRunnerSlaveService {
        final class ConnectionCompanion {
            public static final KillerAnalyticsReportServiceConnection.ConnectionCompanion INSTANCE = new KillerAnalyticsReportServiceConnection.ConnectionCompanion();
        }

        static KillerAnalyticsReportServiceConnection.ConnectionCompanion Companion = KillerAnalyticsReportServiceConnection.ConnectionCompanion.INSTANCE;

    }

    public static final class KillerAnalyticsReportServiceConnectionImpl implements KillerAnalyticsReportServiceConnection {
        private IKillerRunnerSlaveService service;

        @Override
        public IBinder asBinder() {
            IInterface service = this.service;
            return service == null ? null : service.asBinder();
        }

        @Override
        public void onKillingProcedureBeforeStart(List<String> applicationIds) {
            IKillerRunnerSlaveService service = AndroidServiceExtensionsKt.getAliveInterface(this.service);
            if (service != null) {
                service.onKillingProcedureBeforeStart(applicationIds);
            }
        }

        @Override
        public void onKillingProcedureStopped() {
            IKillerRunnerSlaveService service = AndroidServiceExtensionsKt.getAliveInterface(this.service);
            if (service != null) {
                service.onKillingProcedureStopped();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Intrinsics.checkNotNullParameter(binder, "binder");
            this.service = IKillerRunnerSlaveService.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            this.service = null;
        }
    }

    public static final int DEFAULT_VALUE = 0;

    public static final void handleForceStopAppEvent(KillerAnalyticsReportService KillerAnalyticsReportService, ForceStopAppEvent item) {
        Objects.requireNonNull(KillerAnalyticsReportService);
        // Ordinals 1 and 2 release the connection; 3 and 4 are counted.
        switch (item.status.ordinal()) {
            case 1:
            case 2:
                KillerAnalyticsReportService.disconnectService();
                break;
            case 3:
                KillerAnalyticsReportService.killedCount++;
                break;
            case 4:
                KillerAnalyticsReportService.skippedCount++;
                break;
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return ((LifecycleCoroutineScopeImpl) m_2.g(this)).b;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        a_5.a(Lifecycle.Event.ON_START);
        return new KillerAnalyticsReportService.IKillerRunnerSlaveServiceImpl(this);
    }

    public final void disconnectService() {
        FSSDK.FSADServiceConnection serviceConnection = this.connectionRef.get();
        if (serviceConnection == null) {
            return;
        }
        if (!this.connectionRef.compareAndSet(serviceConnection, null))
            return;
        serviceConnection.unregisterCallback(new ForceStopEventAdapter(this));
        unbindService(serviceConnection);
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.condition.signalAll();
        } finally {
            lock.unlock();
        }
        this.jobRef.updateAndGet(AnalyticsReportMapper.INSTANCE);
    }

    @Override
    public void onDestroy() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.condition.signalAll();
        } finally {
            lock.unlock();
        }
        Job baseJob = this.jobRef.get();
        if (baseJob != null) {
            Job.DefaultImpls.cancel$default(baseJob, null, 1, null);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            this.canceledByUser = intent.getBooleanExtra("isCanceledByUser", false);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
