package camera.dispatch

import query.QueryDefaults

// Several small lambda bodies share this class; [kind] selects the one that invoke() runs.
class LambdaDispatcher(
    @JvmField val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    constructor(kind: Int, capture: Any?) : this(kind)

    override fun invoke(p0: Any?): Any? = when (kind) {
        // Kind 0 builds an ordering clause from a map's "column" and "isAsc" entries; for example,
        // column "name" with isAsc false gives "name DESC". A missing entry makes the cast throw.
        0 -> { val map = p0 as Map<*,*>; "${map["column"] as String} ${if (map["isAsc"] as Boolean) "ASC" else "DESC"}" }
        1 -> "?"
        2 -> "?"
        3 -> { QueryDefaults.instance; "?" }
        // The value is a nullable Int, so a null argument yields "media_type = null".
        4 -> "media_type = ${p0 as Int?}"
        5 -> { p0 as v2.b_2; throw NotImplementedError() }
        6 -> (p0 as E2.c_2).O()
        7 -> { val c=p0 as E2.c_2; buildList{while(c.O())add(c.getLong(0).toInt())} }
        // Kinds 8 to 15 convert enums both ways: even kinds return the ordinal and odd kinds find
        // the constant with that ordinal. The lookup throws NoSuchElementException when no
        // constant matches.
        8 -> (p0 as app.task.TaskType).ordinal
        9 -> app.task.TaskType.entries.first { it.ordinal==(p0 as Int) }
        10 -> (p0 as app.task.TaskRecord).task.id
        11 -> (p0 as app.task.TaskRecord).task.groupId
        12 -> (p0 as app.task.TaskState).ordinal
        13 -> app.task.TaskState.entries.first { it.ordinal==(p0 as Int) }
        14 -> (p0 as app.task.TaskMode).ordinal
        15 -> app.task.TaskMode.entries.first { it.ordinal==(p0 as Int) }
        // Kinds 16 and up, and any unlisted kind through else, log a failed result's exception
        // under a fixed label and always return null. The !! assumes every failure carries an
        // exception.
        16 -> { val r=p0 as callback.CallResult; if(r.isFailure) callback.ErrorLogger.log("Analyzer.analyze",r.exception!!); null }
        17 -> { val r=p0 as callback.CallResult; if(r.isFailure) callback.ErrorLogger.log("DeviceOrientationManager.onDeviceOrientationChanged",r.exception!!); null }
        18 -> { val r=p0 as callback.CallResult; if(r.isFailure) callback.ErrorLogger.log("Observer.onChanged",r.exception!!); null }
        19 -> { val r=p0 as callback.CallResult; if(r.isFailure) callback.ErrorLogger.log("SystemServicesManager.onCameraError",r.exception!!); null }
        else -> { val r=p0 as callback.CallResult; if(r.isFailure) callback.ErrorLogger.log("VideoRecordEventListener.onEvent",r.exception!!); null }
    }
}
