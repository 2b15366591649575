package com.peltara.dwell.data.databases.models.v3.devotion
